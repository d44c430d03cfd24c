/*
 * Handles the reply to a Qzone order-creation request, dismissing the loading dialog first in
 * every path. A return code of 1000 yields an order id and a request URL, which QzoneManager
 * combines into a payment URL that PayManager.openQzonePage opens. An error callback, any other
 * code or unparseable JSON instead falls back to PayManager.initPay with the same activity,
 * listener and order, so payment continues through that other flow.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;

import com.garsarix.paysdk.custom.LoadingDialog;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.qzone.CreateOrderListener;
import com.garsarix.paysdk.qzone.QzoneManager;
import com.garsarix.paysdk.util.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

class QzoneCreateOrderCallback implements CreateOrderListener {
    final Activity activity;
    final LoadingDialog dialog;
    final OnPayListener listener;
    final CPOrderInfo orderInfo;
    final PayManager payManager;

    QzoneCreateOrderCallback(PayManager manager, LoadingDialog dialog, Activity activity, CPOrderInfo orderInfo, OnPayListener listener) {
        this.payManager = manager;
        this.dialog = dialog;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override // com.garsarix.paysdk.qzone.CreateOrderListener
    public void onError(int code, String msg) {
        this.dialog.dismiss();
        this.payManager.initPay(this.activity, this.listener, this.orderInfo);
    }

    @Override // com.garsarix.paysdk.qzone.CreateOrderListener
    public void onSuccess(String result) {
        this.dialog.dismiss();
        LogUtil2.errorWithCaller("Qzone 创建订单 =  " + result);
        try {
            JSONObject userObj = new JSONObject(result);
            int returnCode = userObj.optInt("return_code");
            if (returnCode == 1000) {
                JSONObject retJson = userObj.optJSONObject("result");
                String orderId = retJson.optString("order_id");
                String payRequestUrl = retJson.optString("pay_request_url");
                // The payment URL is built from both fields of the server result and logged before
                // the page opens.
                String payUrl = QzoneManager.getInstance().buildQuery(payRequestUrl, orderId);
                LogUtil2.errorWithCaller("pay url = " + payUrl);
                this.payManager.openQzonePage(payUrl, this.activity, this.orderInfo, this.listener);
            } else {
                this.payManager.initPay(this.activity, this.listener, this.orderInfo);
            }
        } catch (JSONException e) {
            this.dialog.dismiss();
            this.payManager.initPay(this.activity, this.listener, this.orderInfo);
        }
    }
}
