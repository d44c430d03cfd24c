/*
 * Handles the voucher lookup response for PayManager. A return code of 1000 leads to parsing the
 * nested result and storing its voucher_id and amount on the manager. Any other code, a parse
 * error or a transport failure is only logged through AppLogger and leaves the manager's voucher
 * fields unchanged.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;

import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches voucher data before order creation. Whatever happens, it continues with
 * startPayFlow, so a voucher failure never blocks payment.
 */
class RechargeOrderCallback implements TextCallback {
    final Activity activity;
    final CPOrderInfo orderInfo;
    final PayManager payManager;

    RechargeOrderCallback(PayManager manager, Activity activity, CPOrderInfo orderInfo) {
        this.payManager = manager;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override // com.garsarix.paysdk.network.client.TextCallback
    public void onFailure(int errorCode, String errorMessage) {
        AppLogger.logDebug("PayManager", errorMessage);
        this.payManager.startPayFlow(this.activity, this.orderInfo);
    }

    @Override // com.garsarix.paysdk.network.client.TextCallback
    public void onSuccess(String result) {
        int returnCode = 0;
        try {
            try {
                JSONObject json = new JSONObject(result);
                // return_code stays 0 when absent, and 0 is handled like any other failure code.
                if (json.has("return_code")) {
                    returnCode = json.getInt("return_code");
                }
                // Returning here skips the voucher fields but not the finally block below.
                if (returnCode != 1000) {
                    AppLogger.logDebug("PayManager", json.getString("error_message"));
                    return;
                }
                // result is read as text and parsed again into its own object.
                String retContent = json.getString("result");
                JSONObject retJson = new JSONObject(retContent);
                // optInt and optDouble leave voucherId at 0 and amount at NaN when the fields are
                // missing.
                this.payManager.voucherId = retJson.optInt("voucher_id");
                this.payManager.amount = retJson.optDouble("amount");
            } catch (JSONException e) {
                AppLogger.logDebug("PayManager", e.getMessage());
            }
        } finally {
            this.payManager.startPayFlow(this.activity, this.orderInfo);
        }
    }
}
