/*
 * Handles the server reply to the auth-info request sent by WeixinLoginHelper.requestWeixinAuth
 * and reports the outcome to the helper's authListener. A network error becomes a failure with the
 * localized login-failed text. Code 1000 builds a ThirdLoginInfo from the original request JSON
 * and the returned auth_info. Other codes pass the server code and message through, and a JSON
 * error becomes code 1006.
 */
package com.garsarix.paysdk.auth;

import android.content.Context;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinAuthCallback implements TextCallback {

    final WeixinLoginHelper owner;

    final Context context;

    final JSONObject requestParams;

    WeixinAuthCallback(WeixinLoginHelper owner, Context context, JSONObject requestParams) {
        this.owner = owner;
        this.context = context;
        this.requestParams = requestParams;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        LogUtil2.logDebug("微信授权登陆获取授权信息结束且网络错误:errorCode = " + errorCode + "\nerrorMessage = " + errorMessage);
        LogUtil2.debugWithCaller("errorCode = " + errorCode + "\nerrorMessage = " + errorMessage);
        // Keeps the transport error code but replaces its message; setAuthListener must have been
        // called on the helper before any reply arrives.
        owner.authListener.onWeixinAuthFailed(errorCode, DeviceUtils
                .getResourceString(context, R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String response) {
        try {
            ResponseResult result = ResultParser.parseResult(context,
                    response);

            // A null parse result makes no callback at all.
            if (result != null) {
                if (result.getCode() == 1000) {
                    // success
                    JSONObject data = (JSONObject) result.getData();
                    // getString throws JSONException when auth_info is missing; the catch then
                    // reports 1006.
                    String authInfo = data.getString("auth_info");
                    ThirdLoginInfo loginInfo = new ThirdLoginInfo();
                    // The parameters sent to the server become the auth info, and the server's
                    // auth_info becomes the extra info.
                    loginInfo.setAuthInfo(requestParams.toString());
                    loginInfo.setExtraInfo(authInfo);
                    // authFlag holds the checkbox value saved by loginWithWeixin before the app
                    // switch.
                    loginInfo.setAutoLogin(owner.authFlag);
                    // Matches the auth type 2 that requestWeixinAuth set on the request.
                    loginInfo.setAuthType(2);
                    owner.authListener.onWeixinAuthSuccess(loginInfo);
                    LogUtil2.logDebug("微信授权登陆获取授权信息结束且成功");
                    LogUtil2.debugWithCaller("auth_info received");
                } else {
                    // failure
                    LogUtil2.logDebug("微信授权登陆获取授权信息结束且业务逻辑错误: stateCode = " + result.getCode() + "\nerrorMessage = "
                            + result.getMessage());
                    owner.authListener
                            .onWeixinAuthFailed(result.getCode(), result.getMessage());
                }
            }
        } catch (JSONException e) {
            LogUtil2.logError("微信授权登陆获取授权信息结束且数据信息解析错误");
            owner.authListener.onWeixinAuthFailed(1006,
                    DeviceUtils.getResourceString(context, R.string.json_exception));
        }
    }

}
