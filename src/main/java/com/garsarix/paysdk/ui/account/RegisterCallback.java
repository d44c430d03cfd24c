/*
 * Handles the server reply to a register request from RegisterFragment, in both phone and common
 * mode. A network failure or any reply code other than 1000 goes to the fragment's showError. Code
 * 1000 turns the reply data into LoginData, passes it to onLoginSuccess and then stores the user
 * locally. Log texts differ by category, where 2 means phone registration.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements TextCallback {
    final RegisterFragment owner;

    RegisterCallback(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        String hint = (owner.category == 2 ? "手机注册请求网络错误：" : "普通注册请求网络错误") +
                "errorCode = " + errorCode + "\nerrorMessage = " + errorMessage;
        LogUtil2.logDebug(hint);
        LogUtil2.debugWithCaller("errorCode = " + errorCode + "\nerrorMessage = " + errorMessage);
        // The toast shows a fixed failure resource string; the raw code and message only reach the
        // log.
        owner.showError(errorCode, DeviceUtils.getResourceString(owner.activity, R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String response) {
        try {
            ResponseResult responseResult = ResultParser.parseResult(owner.activity, response);
            if (responseResult.getCode() == 1000) {
                LoginData loginData = LoginData.fromJson((JSONObject) responseResult.getData());
                // onLoginSuccess runs before the local save, and in its no-message branch it has
                // already called finish on the activity when the save below runs.
                owner.onLoginSuccess(loginData);
                // The trimmed text of the phone field is stored with the login data; in common
                // mode that field holds the typed account.
                UserUtils.saveUserInfoToLocal(loginData, owner.phoneNumberEt.getText().toString().trim(),
                        true, owner.getActivity());
                String hint = owner.category == 2 ? "手机注册请求成功：" + loginData.toString() :
                        "普通注册请求成功" + loginData.toString();
                LogUtil2.logDebug(hint);
                LogUtil2.debugWithCaller(loginData.toString());
            } else {
                String hint = owner.category == 2 ? "手机注册请求逻辑错误" : "普通注册请求逻辑错误";
                LogUtil2.debugWithCaller(hint);
                owner.showError(responseResult.getCode(), responseResult.getMessage());
            }
        } catch (JSONException e) {
            LogUtil2.logError(e.getMessage());
            LogUtil2.errorWithThrowable("注册请求后解析失败", e);
        }
    }
}
