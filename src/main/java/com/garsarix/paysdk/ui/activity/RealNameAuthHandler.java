/*
 * Bridges AlipayAuth callbacks to RealNameAuthActivity by wrapping each outcome in a runnable that
 * runs on the activity's UI thread.
 */
package com.garsarix.paysdk.ui.activity;

import com.garsarix.paysdk.auth.AuthListener;
import com.garsarix.paysdk.databean.ThirdLoginInfo;

/**
 * Alipay authorization result for RealNameAuthActivity. It arrives on the auth thread, so both
 * outcomes are posted to the UI thread.
 */
class RealNameAuthHandler implements AuthListener {

    final RealNameAuthActivity activity;

    RealNameAuthHandler(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess(ThirdLoginInfo info) {
        activity.runOnUiThread(new RealNameAuthResultRunnable(this, info));
    }

    @Override
    public void onAuthFailed(String status, String code) {
        // AlipayErrorRunnable takes code before status, the reverse of this method's parameter
        // order.
        activity.runOnUiThread(new AlipayErrorRunnable(activity, code, status));
    }
}
