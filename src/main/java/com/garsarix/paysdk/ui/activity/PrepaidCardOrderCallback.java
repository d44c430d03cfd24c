/*
 * Handles the reply to a prepaid-card order request. A return_code of 1000 stores the returned
 * order id on the activity and starts the card payment with it. Any other reply, or a transport
 * failure, shows and logs the message.
 */
package com.garsarix.paysdk.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

class PrepaidCardOrderCallback implements TextCallback {

    final PrepaidCardActivity activity;

    PrepaidCardOrderCallback(PrepaidCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.showMessage(strMsg);
        AppLogger.logDebug("PrepaidCardActivity", strMsg);
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jo = new JSONObject(content);
            int error_no = 0;
            // A missing return_code leaves error_no at 0, so the reply goes to the failure branch
            // and reads error_message.
            if (jo.has("return_code"))
                error_no = jo.getInt("return_code");
            if (error_no == 1000) {
                JSONObject jResult = jo.getJSONObject("result");
                // The id is saved on the activity and the same field is passed straight to
                // startCardPay.
                activity.orderId = jResult.getString("order_id");
                activity.startCardPay(activity.context, activity.payParams, UserSession.getUserInfo(), activity.orderId);
            } else {
                activity.showMessage(jo.getString("error_message"));
                AppLogger.logDebug("PrepaidCardActivity", jo.getString("error_message"));
            }
        } catch (JSONException e) {
            activity.showMessage("创建订单失败");
            AppLogger.logDebug("PrepaidCardActivity", e.getMessage());
        }
    }
}
