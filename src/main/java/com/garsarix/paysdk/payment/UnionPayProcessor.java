/*
 * Starts UnionPay payment by launching the SDK's PayActivity with the order id and mode "00". The
 * consume path posts the launch to the UI thread, while the recharge path launches on the calling
 * thread.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.os.Handler;

import com.garsarix.paysdk.databean.ConsumeOrder;
import com.garsarix.paysdk.databean.RechargeOrder;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class UnionPayProcessor
  implements PayProcessor
{
  private final String environment = "00";
  private Handler handler;
  Activity activity;

  public UnionPayProcessor(Activity activity)
  {
    this.activity = activity;
  }

  public void setHandler(Handler handler) {
    this.handler = handler;
  }

  public void processConsumeOrder(final ConsumeOrder order)
  {
    this.activity.runOnUiThread(new Runnable()
    {
      public void run() {
        UPPayAssistEx.startPayByJAR(UnionPayProcessor.this.activity, PayActivity.class, null, null, order.getOrderId(), "00");
      }
    });
  }

  public void processRechargeOrder(RechargeOrder order)
  {
    // Called directly, without runOnUiThread, so it launches on whatever thread invokes it.
    UPPayAssistEx.startPayByJAR(this.activity, PayActivity.class, null, null, order.getOrderId(), "00");
  }
}
