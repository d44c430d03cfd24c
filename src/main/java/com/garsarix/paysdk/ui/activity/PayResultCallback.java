/*
 * Turns the outcome of a pay request into PayActivity actions. Network failures go straight to
 * showPayError, and a successful body is read for result.status.
 */
package com.garsarix.paysdk.ui.activity;

import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallback implements TextCallback{

    final PayActivity activity;

    PayResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorcode, String errorMessage) {
        activity.showPayError(activity, errorcode, errorMessage);
    }

    @Override
    public void onSuccess(String responseInfo) {
        AppLogger.logDebug("PayActivity", responseInfo);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseInfo);
            JSONObject result = jsonObject.optJSONObject("result");
            // A missing result object counts as status 0. For example, {"result":{"status":1}}
            // sends message 1001, while {} or {"result":{}} shows error 4004.
            int status = result == null ? 0 : result.optInt("status");
            if (isSuccessStatus(status)) {
                activity.handler.sendEmptyMessage(1001);
            } else {
                activity.showPayError(activity, 4004, "支付失败!");
            }
        } catch (JSONException e) {
            // If the body is not valid JSON, the error is only printed: nothing is shown and no
            // message is sent.
            e.printStackTrace();
        }
    }

    private boolean isSuccessStatus(int status){
        return status == 1;
    }
}
