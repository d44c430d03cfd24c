/*
 * Receives the bytes of one banner image requested by UserCenterFragment.loadImage and hands them,
 * with the target view, to showImage, which decodes them on the UI thread.
 */
package com.garsarix.paysdk.ui.account;

import android.widget.ImageView;

import com.garsarix.paysdk.network.client.ResultCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

class UserCenterImageCallback implements ResultCallback {

    final UserCenterFragment userCenter;
    final ImageView target;

    UserCenterImageCallback(UserCenterFragment center, ImageView imageview) {
        userCenter = center;
        target = imageview;
    }

    /**
     * A failed download is only logged, so the view keeps the default banner drawable set in
     * loadBanners.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("UserCenterFragment", "onResponseError(): errorCode = " + errorCode + ": " + "errorMessage = " + errorMessage);
        }
    }

    @Override
    public void onSuccess(byte[] bytes) {
        userCenter.showImage(target, bytes);
    }
}
