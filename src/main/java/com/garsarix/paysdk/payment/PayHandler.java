/*
 * Receives payment progress messages on the activity's main looper and turns them into UI feedback
 * and listener callbacks. Message 900 stores the chosen PayFirm and shows a loading dialog.
 * Messages 1000 and 1003 report success and 1002 and 1004 report failure; within each pair they
 * differ only in whether the dialog is dismissed before or after the callback. On success the
 * stored PayFirm is saved as the frequent one, user info is refetched with the session token, and
 * onPaySuccess receives the order given at construction.
 */
package com.garsarix.paysdk.payment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.databean.LoginCallbackHolder;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.PayFirmStore;

public class PayHandler extends Handler {
    private static final String TAG = PayHandler.class.getName();
    private AppCompatActivity activity;
    private OnPayListener listener;
    private CPOrderInfo orderInfo;
    private PayFirm payFirm;

    public PayHandler(AppCompatActivity activity, CPOrderInfo orderInfo, OnPayListener listener) {
        // Binding to the main looper makes handleMessage run on the UI thread, which the toasts
        // and dialogs need, whichever thread sends the messages.
        super(activity.getMainLooper());
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 900:
                // payFirm stays null until a 900 message arrives; while it is null, showSuccess
                // skips saving it.
                this.payFirm = (PayFirm) msg.obj;
                DialogUtil.showLoading(this.activity);
                return;
            case 1000:
                showSuccess();
                DialogUtil.dismissLoading();
                return;
            case 1002:
                showFailure(msg);
                DialogUtil.dismissLoading();
                return;
            case 1003:
                DialogUtil.dismissLoading();
                showSuccess();
                return;
            case 1004:
                DialogUtil.dismissLoading();
                showFailure(msg);
                return;
            default:
                return;
        }
    }

    private void showSuccess() {
        Toast.makeText(this.activity, "支付成功!", Toast.LENGTH_LONG).show();
        if (this.payFirm != null) {
            PayFirmStore.saveFrequentFirm(this.activity, this.payFirm);
        }
        reportPayResult();
        if (this.listener != null) {
            this.listener.onPaySuccess(this.orderInfo);
        }
    }

    private void showFailure(Message msg) {
        // Failure messages must carry an ErrorInfoBean in obj, or this cast throws.
        ErrorInfoBean errorInfo = (ErrorInfoBean) msg.obj;
        Toast.makeText(this.activity, errorInfo.getErrorMessage(), Toast.LENGTH_LONG).show();
        if (this.listener != null) {
            this.listener.onPayFailed(this.orderInfo, errorInfo);
        }
    }

    private void reportPayResult() {
        // Refreshes the user's info after a successful payment with a null callback, so nothing
        // here waits on the result.
        ObtainUserInfoParams params = new ObtainUserInfoParams();
        params.setToken(UserSession.getUserInfo().getToken());
        params.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
        new LoginCallbackHolder().fetchUserInfo(this.activity, params, null);
    }
}
