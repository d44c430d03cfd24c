/*
 * Parses the order-query reply and passes its verify_result to QzoneManager.handleVerifyResult,
 * which decides between success, an error and another retry. queryOrder creates one for each
 * request and hands it the order and listener, so retries keep reporting to the same caller.
 */
package com.garsarix.paysdk.qzone;

import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.network.client.TextCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyOrderCallback implements TextCallback {
    final QzoneManager manager;
    final CPOrderInfo orderInfo;
    final VerifyOrderListener listener;

    VerifyOrderCallback(QzoneManager manager, CPOrderInfo orderInfo, VerifyOrderListener listener) {
        this.manager = manager;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override
    public void onFailure(int responseCode, String errorMsg) {
        listener.onError(responseCode, errorMsg);
    }

    @Override
    public void onSuccess(String responseStr) {
        int verifyResult = 0;
        try {
            JSONObject jsResult = new JSONObject(responseStr);
            // A missing result object throws and reports 1006; a missing verify_result reads as 0
            // and is retried.
            verifyResult = jsResult.getJSONObject("result").optInt("verify_result");
            manager.handleVerifyResult(orderInfo, verifyResult, listener);
        } catch (JSONException e) {
            listener.onError(1006, "Json解析异常");
        }
    }
}
