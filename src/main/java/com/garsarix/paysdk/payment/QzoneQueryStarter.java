/*
 * Starts verification of a Qzone order when its start callback fires. It shows a new loading
 * dialog, then asks QzoneManager to query the order with a QzoneQueryCallback, which takes
 * ownership of the dialog and closes it when the query ends. The starter keeps the activity, order
 * and listener that the callback reads back.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;

import com.garsarix.paysdk.custom.LoadingDialog;
import com.garsarix.paysdk.custom.LoadingDialogBuilder;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.qzone.QueryStartListener;
import com.garsarix.paysdk.qzone.QzoneManager;
import com.garsarix.paysdk.util.LogUtil2;

class QzoneQueryStarter implements QueryStartListener {
    final Activity activity;
    final OnPayListener listener;
    final CPOrderInfo orderInfo;
    final PayManager payManager;

    QzoneQueryStarter(PayManager manager, Activity activity, CPOrderInfo orderInfo, OnPayListener listener) {
        this.payManager = manager;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override // com.garsarix.paysdk.qzone.QueryStartListener
    public void start() {
        LoadingDialog dialog = new LoadingDialogBuilder(this.activity).create();
        dialog.show();
        LogUtil2.errorWithCaller("开始查询订单");
        QzoneManager.getInstance().queryOrder(this.activity, this.orderInfo, new QzoneQueryCallback(this, dialog));
    }
}
