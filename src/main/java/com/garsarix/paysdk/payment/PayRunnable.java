/*
 * Defers a call to PayManager.payWithQzone with the activity, order and listener captured at
 * construction, so the payment can be posted as a Runnable and started later.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;

import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.OnPayListener;

class PayRunnable implements Runnable {
    final Activity activity;
    final OnPayListener listener;
    final CPOrderInfo orderInfo;
    final PayManager payManager;

    PayRunnable(PayManager manager, Activity activity, CPOrderInfo orderInfo, OnPayListener listener) {
        this.payManager = manager;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.payManager.payWithQzone(this.activity, this.orderInfo, this.listener);
    }
}
