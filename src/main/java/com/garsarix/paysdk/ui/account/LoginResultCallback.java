/*
 * Receives the outcome of Weixin authorization. On success it shows a loading dialog and continues
 * with the fragment's third-party login; on failure it passes the code and message to
 * handleLoginFailure.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.auth.WeixinAuthListener;
import com.garsarix.paysdk.util.DialogUtil;

class LoginResultCallback implements WeixinAuthListener {

    final LoginFragment loginFragment;

    LoginResultCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onWeixinAuthSuccess(ThirdLoginInfo info) {

        DialogUtil.showLoading(loginFragment.getActivity());
        loginFragment.loginWithThirdParty(info);
    }

    @Override
    public void onWeixinAuthFailed(int code, String errorMessage) {

        loginFragment.handleLoginFailure(code, errorMessage);
    }
}
