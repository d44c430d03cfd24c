/*
 * Receives the create-order reply for RechargeManager and passes the order on. With return_code
 * 1000, it posts message 909 to the owner's handler, parses the "result" string into a
 * RechargeOrder, stores it in owner.order and hands it to owner.processor. Any other code, a
 * transport failure or a parse error goes to owner.onFailure; parse errors are reported as 1006.
 */
package com.garsarix.paysdk.payment;

import android.util.Log;

import com.garsarix.paysdk.databean.RechargeOrder;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单回调
 */

class OrderCallback implements TextCallback {

    final RechargeManager owner;

    OrderCallback(RechargeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        owner.onFailure(errorCode, message);
        AppLogger.logDebug("RechargeManager", message);
    }

    @Override
    public void onSuccess(String result) {
        // A reply without return_code keeps 0 and takes the failure branch, which then reads
        // error_message. If error_message is also missing, the JSONException path reports 1006.
        int returnCode = 0;
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("return_code")) {
                returnCode = json.getInt("return_code");
            }
            
            if (returnCode == 1000) {
                String data = json.getString("result");
                owner.handler.sendEmptyMessage(909);
                // owner.order must be set before processing because
                // RechargeManager.buildOrderRequest later reads its order id for the verify
                // request.
                owner.order = RechargeOrder.fromJson(data);
                owner.processor.processRechargeOrder(owner.order);
            }else {
                owner.onFailure(returnCode, json.getString("error_message"));
                Log.e("RechargeManager", json.getString("error_message"));
            }
        } catch (JSONException e) {
            owner.onFailure(1006, e.getMessage());
            AppLogger.logDebug("RechargeManager", e.getMessage());
        }
    }
}
