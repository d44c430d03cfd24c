// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * Base of a plug-in's charger. createOrder stands for the host's order creation: it makes a new
 * order id here and answers the DoAfter with it at once.
 */
public abstract class Charger implements ICharger {
    private static int sequence;

    protected void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra) {
        String orderId;
        synchronized (Charger.class) {
            orderId = "SF" + System.currentTimeMillis() + (++sequence);
        }
        doAfter.afterSuccess(new SFOrder(orderId));
    }
}
