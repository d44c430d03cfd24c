/*
 * Main-thread dispatcher for one PayMessage: each message code becomes either a listener call or a
 * new order query for that message's order. The PayMessage owns the listener, the order and the
 * context. The handler must therefore be built with the same message that the results belong to.
 */
package com.garsarix.paysdk.message;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.enter.HMPay;

/**
 * Answers the game on the main thread: 1002 failed (obj ErrorInfoBean), 1005 paid, 1007 query again.
 */
class PayHandler extends Handler
{
    final PayMessage payMessage;

    PayHandler(PayMessage payMessage, Looper looper)
    {
        super(looper);
        this.payMessage = payMessage;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1002:
                payMessage.payListener.onPayFailed(payMessage.orderInfo, (ErrorInfoBean) msg.obj);
                break;
            case 1005:
                payMessage.payListener.onPaySuccess(payMessage.orderInfo);
                break;
            // Queries again through HMPay with the same PayMessage, so later results come back
            // through it; the stored context must be an Activity for the cast.
            case 1007:
                HMPay.queryOrder((Activity) payMessage.context, payMessage.orderInfo.getOrderNo(), payMessage);
                break;
            // Codes other than 1002, 1005 and 1007 are ignored.
            default:
                break;
        }
    }
}
