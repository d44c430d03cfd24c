/*
 * Turns a pushed failure JSON into an ErrorInfoBean and reports it, with the order, to the
 * listener held by SdkBridge.
 */
package com.garsarix.paysdk.message;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;

import org.json.JSONObject;

/**
 * The cloud host reports the payment failed: the game's pay listener gets the error
 * ({"error":{"code","desc"}}, as BaseMessage.errorToJson writes it).
 */
class PayFailHandler implements MethodHandler
{
    @Override
    public void handle(JSONObject json)
    {
        ErrorInfoBean errorInfo = new ErrorInfoBean();
        JSONObject error = json.optJSONObject("error");
        // Without an error object the bean keeps its defaults. With one, a missing code reads as 0
        // and a missing desc as an empty string, following org.json's opt methods.
        if (error != null)
        {
            errorInfo.setStateCode(error.optInt("code"));
            errorInfo.setErrorMessage(error.optString("desc"));
        }
        SdkBridge.getPayListener().onPayFailed(SdkBridge.getPayOrder(), errorInfo);
    }
}
