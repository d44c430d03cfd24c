/*
 * Receives the message image requested by loadMessageImage. The bytes go to InitManager.showImage
 * for decoding on the UI thread. A failure is only logged, and only in debug builds, so the
 * placeholder image stays.
 */
package com.garsarix.paysdk;

import android.widget.ImageView;

import com.garsarix.paysdk.network.client.ResultCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

class MessageImageCallback
        implements ResultCallback {
    final ImageView imageView;
    final InitManager owner;

    MessageImageCallback(InitManager manager, ImageView imageView) {
        owner = manager;
        this.imageView = imageView;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug())
            AppLogger.logDebug("InitSDK", "onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
    }

    @Override
    public void onSuccess(byte[] bytes) {
        owner.showImage(imageView, bytes);
    }
}
