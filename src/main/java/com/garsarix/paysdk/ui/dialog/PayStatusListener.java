/*
 * Receives the text reply to the quick-pay request sent by QuickPayDialog.startQuickPay and turns
 * it into a handler message. A transport failure passes its own code and text on, a result status
 * of 1 reports success through onPaySuccess, and any other status reports error 4004.
 */
package com.garsarix.paysdk.ui.dialog;

import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：快速支付状态监听器
 */

class PayStatusListener implements TextCallback {

    final QuickPayDialog dialog;

    PayStatusListener(QuickPayDialog quickPayDialog) {
        this.dialog = quickPayDialog;
    }

    private boolean isSuccessStatus(int code) {
        return code == 1;
    }

    @Override
    public void onFailure(int code, String msg) {
        dialog.sendErrorToHandler(code, msg);
    }

    @Override
    public void onSuccess(String responseMsg) {
        AppLogger.logDebug("QuickPayDialog", responseMsg);
        JSONObject jsonObject = null;
        int payStatus;
        try {
            jsonObject = new JSONObject(responseMsg);
            // A missing result object counts as status 0, so a reply of {} goes to the 4004
            // branch.
            payStatus = jsonObject.optJSONObject("result") != null ? jsonObject.optJSONObject("result").optInt("status") : 0;
            if (isSuccessStatus(payStatus)) {
                dialog.onPaySuccess();
            } else {
                dialog.sendErrorToHandler(4004, "支付失败!");
            }
        } catch (JSONException e) {
            // Text that is not JSON only prints the trace, so neither success nor an error reaches
            // the handler.
            e.printStackTrace();
        }
    }
}
