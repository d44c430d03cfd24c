/*
 * Runnable that InitManager.showImage posts to the UI thread; it decodes the downloaded bytes into
 * a Bitmap and sets it on the message image view.
 */
package com.garsarix.paysdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class MessageImageDecodeTask
        implements Runnable {
    final byte[] imageData;
    final ImageView imageView;
    final InitManager owner;

    MessageImageDecodeTask(InitManager manager, byte[] bytes, ImageView paramImageView) {
        owner = manager;
        imageData = bytes;
        imageView = paramImageView;
    }

    @Override
    public void run() {
        // decodeByteArray returns null for bytes it cannot decode, and that null is passed to the
        // view unchanged.
        Bitmap localBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        imageView.setImageBitmap(localBitmap);
    }
}
