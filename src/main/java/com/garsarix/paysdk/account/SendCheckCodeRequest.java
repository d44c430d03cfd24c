/*
 * Builds the account request that asks the server to send a check code to a phone or email. The
 * constructor hands a VerifyCodeRequest to BaseAccountRequest, and the overridden hooks supply the
 * request name, the action "send_code", the path and the description. getParamsJson writes four
 * fields into the inherited jsonParams and returns them as JSON text. On a JSONException it prints
 * and logs the error and returns an empty string.
 */
package com.garsarix.paysdk.account;

import android.util.Log;

import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

/**
 * 获取验证码
 */

class SendCheckCodeRequest extends BaseAccountRequest {
    
    public SendCheckCodeRequest(VerifyCodeRequest request) {
        super(request);
    }

    @Override
    protected String getRequestName() {
        return "SendCheckCodeRequest";
    }

    @Override
    public String getActionName() {
        return "send_code";
    }

    @Override
    protected String getPath() {
        return "send_code";
    }

    @Override
    protected String getDescription() {
        return "send checkcode";
    }

    @Override
    protected String getParamsJson() {
        String paramsJson = "";

        try {
            // The cast relies on requestParams holding the VerifyCodeRequest passed to the
            // constructor, which the constructor's parameter type ensures.
            jsonParams.put("phone_or_email", ((VerifyCodeRequest)requestParams).getPhoneOrEmail());
            jsonParams.put("type", ((VerifyCodeRequest)requestParams).getType());
            jsonParams.put("account", ((VerifyCodeRequest)requestParams).getAccount());
            jsonParams.put("token", ((VerifyCodeRequest)requestParams).getToken());

            // paramsJson is assigned only after all four puts succeed; if any put throws, the
            // method returns the empty string set above.
            paramsJson = jsonParams.toString();
            // The body carries the token, so the debug log records only the method name.
            if (DebugConfig.isDebug()) {
                // 参数中含有token，不输出参数内容
                Log.i(getRequestName(), "getParamsJson()");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable(getRequestName(), "getParamsJson()", e);
        }

        return paramsJson;
    }
}
