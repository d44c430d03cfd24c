/*
 * Reports the outcome of a Qzone order query started by QzoneQueryStarter, reading the activity,
 * listener and order back from that starter. On error it reports event 3/203, logs, dismisses the
 * loading dialog and passes an ErrorInfoBean holding the given code and message to onPayFailed. On
 * success it dismisses the dialog, hands the returned order info to onPaySuccess, then reports
 * event 3/202.
 */
package com.garsarix.paysdk.payment;

import com.garsarix.paysdk.custom.LoadingDialog;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.qzone.VerifyOrderListener;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.LogUtil2;

class QzoneQueryCallback implements VerifyOrderListener {
    final LoadingDialog dialog;
    final QzoneQueryStarter starter;

    QzoneQueryCallback(QzoneQueryStarter qzoneQueryStarter, LoadingDialog dialog) {
        this.starter = qzoneQueryStarter;
        this.dialog = dialog;
    }

    @Override // com.garsarix.paysdk.qzone.VerifyOrderListener
    public void onError(int code, String msg) {
        EventReporter.report(this.starter.activity, "3", "203");
        LogUtil2.errorWithCaller("查询订单 -- " + msg);
        this.dialog.dismiss();
        ErrorInfoBean error = new ErrorInfoBean();
        error.setStateCode(code);
        error.setErrorMessage(msg);
        this.starter.listener.onPayFailed(this.starter.orderInfo, error);
    }

    @Override // com.garsarix.paysdk.qzone.VerifyOrderListener
    public void onSuccess(CPOrderInfo info) {
        this.dialog.dismiss();
        this.starter.listener.onPaySuccess(info);
        EventReporter.report(this.starter.activity, "3", "202");
    }
}
