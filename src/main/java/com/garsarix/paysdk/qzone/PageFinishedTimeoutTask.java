/*
 * Reads loadType and redirected from the client's activity when it runs, not when it is created.
 * For loadType 2, or when there was no redirect, it does nothing.
 */
package com.garsarix.paysdk.qzone;

import com.garsarix.paysdk.auth.CallbackDispatcher;

/**
 * Login passed the Qzone page (redirected) but the game page gave no openid within 40 s of its
 * last page: ends the login as failed.
 */
class PageFinishedTimeoutTask implements Runnable {

    final QzoneWebViewClient client;

    PageFinishedTimeoutTask(QzoneWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        QzoneActivity activity = client.activity;
        if (activity.loadType == 1 && activity.redirected) {
            CallbackDispatcher.getInstance().qzoneLogout("网络请求失败，请稍后再试");
            activity.finish();
        }
    }
}
