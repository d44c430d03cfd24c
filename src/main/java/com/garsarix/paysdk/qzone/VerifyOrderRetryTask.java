/*
 * Runnable posted by handleVerifyResult. It repeats queryOrder for the same order and listener,
 * using the context that the previous query stored on the manager.
 */
package com.garsarix.paysdk.qzone;

import com.garsarix.paysdk.cpapi.CPOrderInfo;

class VerifyOrderRetryTask implements Runnable {
    final QzoneManager manager;
    final CPOrderInfo orderInfo;
    final VerifyOrderListener listener;

    VerifyOrderRetryTask(QzoneManager manager, CPOrderInfo orderInfo, VerifyOrderListener listener) {
        this.manager = manager;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.queryOrder(manager.context, orderInfo, listener);
    }
}
