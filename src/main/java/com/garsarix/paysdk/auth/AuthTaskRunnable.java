/*
 * Performs the Alipay authorization on the worker thread started by AlipayAuth.startAuth and turns
 * its result into exactly one listener callback.
 */
package com.garsarix.paysdk.auth;

import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.garsarix.paysdk.databean.AlipayResult;
import com.garsarix.paysdk.databean.ThirdLoginInfo;

class AuthTaskRunnable implements Runnable {
    final AlipayAuth owner;
    final String authInfo;
    final boolean autoLogin;

    AuthTaskRunnable(AlipayAuth owner, String authInfo, boolean autoLogin) {
        this.owner = owner;
        this.authInfo = authInfo;
        this.autoLogin = autoLogin;
    }

    @Override
    public void run() {
        String alipayAuthInfo = (new AuthTask(owner.activity)).auth(authInfo, true);
        AlipayResult alipayResult = new AlipayResult(alipayAuthInfo);
        String resultStatus = alipayResult.getResultStatus();
        String resultCode = alipayResult.getResultCode();
        // Success needs both status 9000 and result code 200; if either differs, onAuthFailed
        // receives both raw values. TextUtils.equals treats a null field as unequal instead of
        // throwing.
        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
            ThirdLoginInfo thirdLoginInfo = new ThirdLoginInfo();
            // The listener gets the whole Alipay result serialized as JSON, tagged with auth type
            // 1 and the caller's autoLogin flag.
            thirdLoginInfo.setAuthInfo(alipayResult.toJson());
            thirdLoginInfo.setAutoLogin(autoLogin);
            thirdLoginInfo.setAuthType(1);
            // This runs on the worker thread, so listener code that touches views has to post to
            // the UI thread itself.
            owner.listener.onAuthSuccess(thirdLoginInfo);
        } else {
            owner.listener.onAuthFailed(alipayResult.getResultStatus(), alipayResult.getResultCode());
        }

    }
}
