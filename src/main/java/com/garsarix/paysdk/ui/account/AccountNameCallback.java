/*
 * Handles a server reply whose success data carries a login name and a token, and turns it into an
 * automatic login on LoginFragment. Every other outcome goes to handleLoginFailure.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class AccountNameCallback implements TextCallback {

    final LoginFragment loginFragment;

    AccountNameCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFailure(int code, String message) {

        loginFragment.handleLoginFailure(code, message);
    }

    @Override
    public void onSuccess(String data) {

        try {
            ResponseResult responseResult =
                    ResultParser.parseResult(loginFragment.fragmentActivity, data);
            // Code 1000 is the only success path; any other code forwards the server's own code
            // and message unchanged.
            if (responseResult.getCode() == 1000) {

                JSONObject dataObj = (JSONObject) responseResult.getData();

                // optString returns a default instead of throwing when a key is missing, so absent
                // fields do not reach the catch below.
                String loginName = dataObj.optString("login_name");
                String token = dataObj.optString("token");

                loginFragment.autoLogin(loginName, token);

            } else {
                loginFragment.handleLoginFailure(responseResult.getCode(),
                        responseResult.getMessage());
            }

        } catch (JSONException e) {
            // A parse failure is reported with code 1006 and the localized JSON error text, the
            // same pairing the other login callbacks here use.
            loginFragment.handleLoginFailure(1006, DeviceUtils.getResourceString(loginFragment.fragmentActivity,
                    R.string.json_exception));
        }
    }

}
