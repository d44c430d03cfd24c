/*
 * Decodes downloaded image bytes into a Bitmap and puts it into one banner ImageView;
 * UserCenterFragment.showImage runs it on the UI thread, where view changes are allowed.
 */
package com.garsarix.paysdk.ui.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class ImageBitmapTask implements Runnable {

    final UserCenterFragment userCenter;
    final byte[] imageBytes;
    final ImageView target;

    ImageBitmapTask(UserCenterFragment fragment, byte[] bytes, ImageView view) {
        userCenter = fragment;
        imageBytes = bytes;
        target = view;
    }

    @Override
    public void run() {
        Bitmap b = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        target.setImageBitmap(b);
    }
}
