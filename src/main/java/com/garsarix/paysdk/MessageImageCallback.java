package com.garsarix.paysdk;

import android.widget.ImageView;

import com.garsarix.paysdk.network.client.ResultCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

/**
 * Receives the raw image bytes for the message dialog. On failure it only logs, so the placeholder
 * image stays.
 */
class MessageImageCallback
        implements ResultCallback {
    final ImageView imageView;
    final InitManager owner;

    MessageImageCallback(InitManager manager, ImageView paramImageView) {
        owner = manager;
        imageView = paramImageView;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        if (DebugConfig.isDebug())
            AppLogger.logDebug("InitSDK", "onResponseError(): errorCode = " + paramInt + ": errorMessage = " + paramString);
    }

    @Override
    public void onSuccess(byte[] paramArrayOfByte) {
        // Decoding is handed to showImage, which runs it on the UI thread.
        owner.showImage(imageView, paramArrayOfByte);
    }
}
