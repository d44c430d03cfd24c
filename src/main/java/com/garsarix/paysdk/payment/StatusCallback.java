/*
 * Turns a payment status reply into a RechargeManager event. return_code 1000 posts message 1009
 * to the owner's handler. Any other code, including a missing one that optInt reads as 0, reports
 * error 4004 with the server's error_message. A transport failure passes its own code through, and
 * a parse failure also maps to 4004.
 */
package com.garsarix.paysdk.payment;

import com.garsarix.paysdk.network.client.TextCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值状态回调
 */

class StatusCallback implements TextCallback {

    final RechargeManager owner;

    StatusCallback(RechargeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        owner.onFailure(errorCode, message);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int returnCode = json.optInt("return_code");
            if (returnCode == 1000) {
                owner.handler.sendEmptyMessage(1009);
            } else {
                owner.onFailure(4004, json.getString("error_message"));
            }
        } catch (JSONException e) {
            owner.onFailure(4004, e.getMessage());
        }
    }
}
