/*
 * Close-button handler for the waiting-for-payment dialog. Closing the dialog is treated like
 * confirming payment: the dialog is dismissed and the order status is queried, with PayMessage as
 * the listener.
 */
package com.garsarix.paysdk.message;

import android.app.Activity;
import android.view.View;

import com.garsarix.paysdk.enter.HMPay;

class PaidConfirmListener implements View.OnClickListener
{

    final PayMessage payMessage;

    PaidConfirmListener(PayMessage payMessage)
    {
        this.payMessage = payMessage;
    }

    @Override
    public void onClick(View v)
    {
        payMessage.dialog.dismiss();
        HMPay.queryOrder((Activity) payMessage.context, payMessage.orderInfo.getOrderNo(), payMessage);
    }

}
