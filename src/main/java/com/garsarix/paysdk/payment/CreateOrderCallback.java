/*
 * Turns the text response of an order-creation request into a PayManager call. A transport
 * failure, or any return code other than 1000 and 1010, goes to payManager.onFailure, while 1000
 * goes to notifyPayStarted and 1010 is dropped. Unparseable JSON is reported as failure code 1006
 * with the parser's message.
 */
package com.garsarix.paysdk.payment;

import com.garsarix.paysdk.network.client.TextCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderCallback implements TextCallback {
    final PayManager payManager;

    CreateOrderCallback(PayManager manager) {
        this.payManager = manager;
    }

    @Override // com.garsarix.paysdk.network.client.TextCallback
    public void onFailure(int errorCode, String errorMessage) {
        this.payManager.onFailure(errorCode, errorMessage);
    }

    @Override // com.garsarix.paysdk.network.client.TextCallback
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when return_code is missing or not numeric, and 0 falls into the
            // failure branch.
            int returnCode = json.optInt("return_code");
            // Code 1010 is reported by the pay screen's response filter already.
            if (returnCode != 1000) {
                if (returnCode != 1010) {
                    this.payManager.onFailure(returnCode, json.optString("error_message"));
                }
                return;
            }
            this.payManager.notifyPayStarted();
        } catch (JSONException e) {
            this.payManager.onFailure(1006, e.getMessage());
        }
    }
}
