/*
 * Interprets the server response to a guest login. Code 1000 is handed to handleLoginResponse with
 * no login name. Code 1005 builds an error that names the returned account and puts that name in
 * the account field. Any other code, a JSON error or a transport failure ends in
 * handleLoginFailure.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class GuestLoginCallback implements TextCallback {

    final LoginFragment loginFragment;

    GuestLoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onSuccess(String responseData) {

        try {
            ResponseResult responseResult = ResultParser.parseResult(loginFragment.fragmentActivity, responseData);
            switch (responseResult.getCode()) {
                //游客登录成功
                case 1000:
                    LogUtil2.logInfo("游客登录结束且成功");
                    // Passes null as the login name, unlike the normal login path, which supplies
                    // the typed name.
                    loginFragment.handleLoginResponse(responseResult, null);
                    break;
                case 1005:
                    JSONObject object = (JSONObject) responseResult.getData();
                    // getString throws JSONException when login_name is missing, which lands in
                    // the catch below with code 1006.
                    String loginName = object.getString("login_name");
                    String errorMessage = responseResult.getMessage() + "账号：" + loginName;
                    loginFragment.handleLoginFailure(responseResult.getCode(), errorMessage);
                    // The returned name is put in the account field only after the failure has
                    // been reported.
                    loginFragment.accountEt.setText(loginName);

                    break;
                default:
                    //处理错误
                    LogUtil2.logInfo("游客登录结束且业务逻辑错误");
                    loginFragment.handleLoginFailure(responseResult.getCode(), responseResult.getMessage());
                    break;
            }

        } catch (JSONException e) {
            //处理JSON错误

            loginFragment.handleLoginFailure(1006, DeviceUtils.getResourceString(loginFragment.fragmentActivity,
                    R.string.json_exception));
        }
    }

    @Override
    public void onFailure(int code, String message) {

        LogUtil2.logInfo("游客登录结束且网络错误");

        // The transport message is dropped: the code is kept, but the user sees the generic
        // login-failure text.
        loginFragment.handleLoginFailure(code, DeviceUtils.getResourceString(loginFragment.fragmentActivity,
                R.string.user_login_fail_hint));
    }
}
