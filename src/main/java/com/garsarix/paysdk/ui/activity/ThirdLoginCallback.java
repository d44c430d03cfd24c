/*
 * Processes the server reply to a third-party login started from UserModuleActivity, using the
 * ThirdLoginInfo that made the request. A 1000 code parses LoginData, passes it to onDataReceived
 * under a code chosen by auth type, and then saves it locally with the request's auto-login flag.
 * Other codes go back through postToUiThread. Network errors go to showOnUiThread with the
 * login-failure hint, the error details and 2.
 */
package com.garsarix.paysdk.ui.activity;

import android.util.Log;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.enter.LogUtil;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginCallback implements TextCallback{

    final UserModuleActivity activity;
    /**
     * Supplies the auth type and the auto-login flag, which are read only after a 1000 reply.
     */
    final ThirdLoginInfo loginRequest;

    ThirdLoginCallback(UserModuleActivity activity, ThirdLoginInfo loginRequest) {
        this.activity = activity;
        this.loginRequest = loginRequest;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

        if (DebugConfig.isEnabled()) {
            Log.e("UserModuleActivity", "onResponseError(): errorCode = " + errorCode
                    + ": errorMessage = " + errorMessage);
        }
        LogUtil.e("三方登录请求结束且网络错误");
        activity.showOnUiThread(activity.getString(R.string.user_login_fail_hint), errorCode, errorMessage, 2);
    }

    @Override
    public void onSuccess(String responseInfo) {

        try {
            ResponseResult result = ResultParser.parseResult(activity, responseInfo);
            // If the parse result is null, the reply is dropped with no callback to the activity.
            if (result != null) {
                if (result.getCode() == 1000) {
                    LoginData loginData = LoginData.fromJson((JSONObject)result.getData());
                    LogUtil.i("三方登录请求结束且成功");
                    // Auth type 1 is reported as 6011 and type 2 as 6061. Any other type skips
                    // onDataReceived, but the data is still saved below.
                    if (loginRequest.getAuthType() == 1) {
                        activity.onDataReceived(6011, loginData);
                    } else if (loginRequest.getAuthType() == 2) {
                        activity.onDataReceived(6061, loginData);
                    }
                    // Saving runs after onDataReceived, with null as the second argument.
                    UserUtils.saveUserInfoToLocal(loginData, null, loginRequest.isAutoLogin(), activity);
                    if (DebugConfig.isEnabled()) {
                        AppLogger.logDebug("UserModuleActivity", "third_loginData::\n" + loginData.toString());
                    }
                } else {
                    activity.postToUiThread(result, 2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isEnabled()) {
                AppLogger.logDebugWithThrowable("UserModuleActivity", "onResponseSucceed : ", e);
            }
            // A parse failure is only logged, and no failure is reported to the activity.
            LogUtil.e("三方登录请求结束且数据解析错误");
        }
    }
}
