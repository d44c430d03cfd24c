/*
 * Handles the reply to a login made with a name, passed in as loginName, and updates the static
 * LoginFragment.autoLoginChecked flag. Each path first hides the keyboard on the account field.
 * Success hands the result and name to handleLoginResponse and then clears the flag. Failures
 * report through handleLoginFailure and set the flag only when no autoLoginName was supplied.
 */
package com.garsarix.paysdk.ui.account;

import android.text.TextUtils;
import android.view.View;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class NormalLoginCallback implements TextCallback {

    final LoginFragment loginFragment;

    final String loginName;
    final String autoLoginName;

    NormalLoginCallback(LoginFragment loginFragment, String loginName, String autoLoginName) {

        this.loginFragment = loginFragment;

        this.loginName = loginName;
        this.autoLoginName = autoLoginName;
    }

    @Override
    public void onFailure(int code, String message) {

        // For example, an autoLoginName of null or "" sets the flag to true, while a non-empty
        // name leaves it unchanged.
        if (TextUtils.isEmpty(autoLoginName)) {
            LoginFragment.autoLoginChecked = true;
        }

        loginFragment.hideKeyboard(loginFragment.accountEt);

        // A network failure shows the generic login-failure text rather than the transport
        // message.
        loginFragment.handleLoginFailure(code, DeviceUtils.getResourceString(loginFragment.fragmentActivity,
                R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String data) {

        loginFragment.hideKeyboard(loginFragment.accountEt);

        try {

            ResponseResult responseResult =
                    ResultParser.parseResult(loginFragment.fragmentActivity, data);
            //请求成功
            if (responseResult.getCode() == 1000) {
                loginFragment.handleLoginResponse(responseResult, loginName);
                // Cleared only after handleLoginResponse returns, so that call still sees the
                // earlier value.
                LoginFragment.autoLoginChecked = false;
            } else {
                if (TextUtils.isEmpty(autoLoginName)) {
                    LoginFragment.autoLoginChecked = true;
                }
                loginFragment.handleLoginFailure(responseResult.getCode(), responseResult.getMessage());
            }
        } catch (JSONException e) {
            if (TextUtils.isEmpty(autoLoginName)) {
                LoginFragment.autoLoginChecked = true;
            }
            loginFragment.handleLoginFailure(1006, DeviceUtils.getResourceString(loginFragment.fragmentActivity,
                    R.string.json_exception));
        }
    }
}
