/*
 * Polls the verification state of a prepaid-card payment. Each reply is parsed for verify_result.
 * A pending result reposts the activity's verifyRunnable one second later, and success calls
 * onPayVerified. retryCount persists across replies and is reset to zero on every terminal
 * outcome.
 */
package com.garsarix.paysdk.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

class PrepaidCardVerifyCallback implements TextCallback {

    /**
     * The count lives on the callback instance, so it carries over between replies until a
     * terminal result resets it.
     */
    int retryCount;
    final PrepaidCardActivity activity;

    PrepaidCardVerifyCallback(PrepaidCardActivity activity) {
        this.activity = activity;
    }

    private void handleVerifyResult(int verifyResult) {
        if (verifyResult == 0) { // query again, at most 3 times
            // Trace with the limit of 3: the first three pending replies repost and raise the
            // count to 1, 2 and 3. The fourth pending reply resets the count to 0 and shows a
            // message instead.
            if (retryCount < 3) {
                ++retryCount;
                activity.verifyHandler.postDelayed(activity.verifyRunnable, 1000);
            } else {
                retryCount = 0;
                activity.showMessage("稍后查询!");
            }
        } else if (verifyResult == 1) {
            retryCount = 0;
            activity.onPayVerified();
        } else if (verifyResult == 2) { // order not found
            retryCount = 0;
            activity.showMessage("订单不存在!");
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.showMessage(strMsg);
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject result = new JSONObject(content);
            // A missing verifyResult reads as 0 and so triggers a retry; values other than 0, 1
            // and 2 do nothing.
            int verifyResult = result.getJSONObject("result").optInt("verify_result");
            handleVerifyResult(verifyResult);
        } catch (JSONException e) {
            AppLogger.logDebug("PrepaidCardActivity", e.getMessage());
        }
    }
}
