/*
 * Checks the WebView progress when it fires and does nothing at 100. Otherwise it closes the
 * loading dialog and reports a login failure for loadType 1 or a refresh for loadType 2.
 */
package com.garsarix.paysdk.qzone;

import com.garsarix.paysdk.auth.CallbackDispatcher;

/**
 * A page still loading 40 s after it started: ends the Qzone page as a network failure.
 */
class PageStartedTimeoutTask implements Runnable {

    final QzoneWebViewClient client;

    PageStartedTimeoutTask(QzoneWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        QzoneActivity activity = client.activity;
        if (activity.webView.getProgress() < 100) {
            activity.dismissLoadingDialog();
            if (activity.loadType == 1) {
                CallbackDispatcher.getInstance().qzoneLogout("网络请求失败，请稍后再试");
            } else if (activity.loadType == 2) {
                CallbackDispatcher.getInstance().qzoneRefresh();
            }
            // Any other loadType still finishes the activity, with no callback.
            activity.finish();
        }
    }
}
