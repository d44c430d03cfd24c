/*
 * Completes a third-party login once the server replies. On code 1000 it builds LoginData and
 * tells LoginFragment of success with a value chosen by the auth type. It then saves the user
 * locally with the info's auto-login flag. Other codes and JSON errors dismiss the loading dialog
 * and report through handleLoginFailure; a transport failure reports the generic failure text.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdPartyLoginCallback implements TextCallback {

    final LoginFragment loginFragment;
    /**
     * Kept so that, when the reply arrives, it can choose the success value and supply the
     * auto-login flag.
     */
    final ThirdLoginInfo thirdPartyInfo;

    ThirdPartyLoginCallback(LoginFragment loginFragment, ThirdLoginInfo thirdPartyInfo) {
        this.loginFragment = loginFragment;
        this.thirdPartyInfo = thirdPartyInfo;
    }

    @Override
    public void onSuccess(String data) {

        try {
            ResponseResult responseResult =
                    ResultParser.parseResult(loginFragment.fragmentActivity, data);

            if (responseResult != null) {
                int code = responseResult.getCode();
                if (code == 1000) {

                    LoginData loginData = LoginData.fromJson((JSONObject) responseResult.getData());

                    LogUtil2.logInfo("第三方登录请求结束且成功");

                    // Auth type 1 passes 6011 and type 2 passes 6061; type 6 passes 6062 and also
                    // reports event "1"/"205". Any other type skips handleLoginSuccess but still
                    // saves the user below.
                    if (thirdPartyInfo.getAuthType() == 1) {
                        loginFragment.handleLoginSuccess(6011, loginData);
                    } else if (thirdPartyInfo.getAuthType() == 2) {
                        loginFragment.handleLoginSuccess(6061, loginData);
                    } else if (thirdPartyInfo.getAuthType() == 6) {
                        EventReporter.report(loginFragment.getActivity(), "1", "205");
                        loginFragment.handleLoginSuccess(6062, loginData);
                    }

                    // Null is passed as the second argument; the auto-login flag comes from the
                    // ThirdLoginInfo and is false on the Qzone path.
                    UserUtils.saveUserInfoToLocal(loginData, null, thirdPartyInfo.isAutoLogin(), loginFragment.fragmentActivity);

                    LogUtil2.debugWithCaller("third_loginData::\n" + loginData.toString());

                } else {

                    // The loading dialog is dismissed on the failure paths here, before the error
                    // is reported.
                    DialogUtil.dismissLoading();

                    loginFragment.handleLoginFailure(responseResult.getCode(),
                            responseResult.getMessage());
                }
            }

        } catch (JSONException e) {

            DialogUtil.dismissLoading();

            LogUtil2.debugWithThrowable("onResponseSucceed : ", e);

            loginFragment.handleLoginFailure(1006, DeviceUtils.getResourceString(loginFragment.fragmentActivity,
                    R.string.json_exception));
        }
    }

    @Override
    public void onFailure(int code, String message) {

        LogUtil2.debugWithCaller("onResponseError(): errorCode = "
                + code + ": errorMessage = " + message);

        // The server's message is only logged above; the user gets the generic failure string with
        // the original code.
        loginFragment.handleLoginFailure(code, DeviceUtils.getResourceString(loginFragment.fragmentActivity,
                R.string.user_login_fail_hint));
    }

}
