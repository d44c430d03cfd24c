/*
 * Handles the server's reply to the auth-info request. A network failure or a non-1000 business
 * code becomes a toast through showError. Code 1000 yields the auth_info string, which goes to
 * startAuth to begin the Alipay authorization.
 */
package com.garsarix.paysdk.auth;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class AuthInfoCallback implements TextCallback {
    final AlipayAuth owner;
    final boolean autoLogin;

    AuthInfoCallback(AlipayAuth owner, boolean autoLogin) {
        this.owner = owner;
        this.autoLogin = autoLogin;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtil2.logDebug("支付宝登陆授权信息请求网络错误：errorCode = " + errorCode
                + "\nerrorMessage = " + errorMsg);
        LogUtil2.debugWithCaller("errorCode = " + errorCode + "\nerrorMessage = " + errorMsg);
        // The user sees a generic login-failure string, while the raw network code and message go
        // only to the log.
        this.owner.showError(errorCode, DeviceUtils.getResourceString(this.owner.activity, R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String result) {
        try {
            ResponseResult responseResult = ResultParser.parseResult(owner.activity, result);
            // A null parsed result is dropped silently: no toast is shown and no authorization
            // starts.
            if (responseResult != null) {
                int resultCode = responseResult.getCode();
                // Only code 1000 counts as success; any other code shows the server's own message
                // with that code.
                if (resultCode == 1000) {
                    JSONObject data = (JSONObject) responseResult.getData();
                    // getString throws JSONException when auth_info is absent or null, which lands
                    // in the catch below and is reported with code 1006.
                    String authInfo = data.getString("auth_info");
                    LogUtil2.logInfo("支付宝登录授权信息请求结束且成功");
                    owner.startAuth(authInfo, autoLogin);
                    LogUtil2.debugWithCaller("auth_info::" + authInfo);
                } else {
                    LogUtil2.logDebug("支付宝登陆授权信息请求业务逻辑错误");
                    this.owner.showError(responseResult.getCode(), responseResult.getMessage());
                }
            }
        } catch (JSONException e) {
            LogUtil2.logError(e.getMessage());
            LogUtil2.errorWithThrowable("获取支付宝登陆授权信息解析错误", e);
            this.owner.showError(1006, DeviceUtils.getResourceString(this.owner.activity, R.string.json_exception));
        }

    }
}
