/*
 * Passes a generic AuthListener result on to LoginFragment. Success shows loading and starts the
 * third-party login with the returned info; failure passes the string code and message to
 * postOnUiThread.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.auth.AuthListener;
import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.util.DialogUtil;

class ThirdLoginResultCallback implements AuthListener {

    final LoginFragment loginFragment;

    ThirdLoginResultCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onAuthSuccess(ThirdLoginInfo info) {

        DialogUtil.showLoading(loginFragment.getActivity());
        loginFragment.loginWithThirdParty(info);

    }

    @Override
    public void onAuthFailed(String errorCode, String errorMessage) {

        loginFragment.postOnUiThread(errorCode, errorMessage);
    }
}
