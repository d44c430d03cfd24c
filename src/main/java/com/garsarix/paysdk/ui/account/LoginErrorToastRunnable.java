/*
 * Runnable that maps a third-party login error to a toast on LoginFragment's activity. A non-empty
 * errorCode is matched against server codes; otherwise errorMessage itself is matched as a result
 * code. Values outside the listed cases show nothing.
 */
package com.garsarix.paysdk.ui.account;

import android.text.TextUtils;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.ToastUtil;

class LoginErrorToastRunnable implements Runnable {

    final LoginFragment loginFragment;

    final String errorCode;
    final String errorMessage;

    LoginErrorToastRunnable(LoginFragment loginFragment, String errorCode, String errorMessage) {

        this.loginFragment = loginFragment;

        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {

        // errorCode takes priority: when it is non-empty, errorMessage is ignored even if it would
        // match below.
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "202":

                    ToastUtil.showToast(loginFragment.fragmentActivity, R.string.user_login_alipay_system_exception);
                    break;
                case "713":

                    ToastUtil.showToast(loginFragment.fragmentActivity, R.string.user_login_alipay_not_convert_openid);
                    break;
                case "1005":

                    ToastUtil.showToast(loginFragment.fragmentActivity, R.string.user_login_alipay_account_freeze);
                    break;
            }

        } else {

            // A switch on a null String throws NullPointerException, so this branch needs a
            // non-null errorMessage whenever errorCode is empty. For example, errorCode "" with
            // errorMessage "6001" shows the user-cancel toast.
            switch (errorMessage) {
                case "4000":

                    ToastUtil.showToast(loginFragment.fragmentActivity, R.string.user_login_alipay_request_system_exception);
                    break;
                case "6001":

                    ToastUtil.showToast(loginFragment.fragmentActivity, R.string.user_login_alipay_user_cancel);
                    break;
                case "6002":

                    ToastUtil.showToast(loginFragment.fragmentActivity, R.string.user_login_alipay_connection_error);
                    break;
            }

        }
    }
}
