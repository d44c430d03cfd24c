package com.garsarix.paysdk.account;

import android.util.Log;

import com.garsarix.paysdk.network.bean.account.VerifyCodeRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

/**
 * 获取验证码
 */

class SendCheckCodeRequest extends BaseAccountRequest {
    
    /**
     * The request must be a VerifyCodeRequest, because getParamsJson casts to it for every field.
     */
    public SendCheckCodeRequest(VerifyCodeRequest request) {
        super(request);
    }

    @Override
    protected String getTag() {
        return "SendCheckCodeRequest";
    }

    @Override
    public String getAction() {
        return "send_code";
    }

    @Override
    protected String getMethodName() {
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
            params.put("phone_or_email", ((VerifyCodeRequest)request).getPhoneOrEmail());
            params.put("type", ((VerifyCodeRequest)request).getType());
            params.put("account", ((VerifyCodeRequest)request).getAccount());
            params.put("token", ((VerifyCodeRequest)request).getToken());

            // Serialized only after all four puts succeed. A failure part way never returns
            // half-filled JSON.
            paramsJson = params.toString();
            if (DebugConfig.isDebug()) {
                // 参数中含有token，不输出参数内容
                Log.i(getTag(), "getParamsJson()");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable(getTag(), "getParamsJson()", e);
        }

        return paramsJson;
    }
}
