/*
 * Contract for payment channels: set the result Handler, then hand over a consume or recharge
 * order to start paying.
 */
package com.garsarix.paysdk.payment;

import android.os.Handler;

import com.garsarix.paysdk.databean.ConsumeOrder;
import com.garsarix.paysdk.databean.RechargeOrder;

public abstract interface PayProcessor {
  public abstract void setHandler(Handler paramHandler);

  public abstract void processConsumeOrder(ConsumeOrder consumeOrder);

  public abstract void processRechargeOrder(RechargeOrder rechargeOrder);
}
