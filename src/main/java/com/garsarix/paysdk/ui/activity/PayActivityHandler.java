/*
 * Runs pay-screen work by message code on this handler's thread. Code 900 sends a free-payment
 * request through PayRequestSender, and 901 dispatches an order through the pay manager with the
 * activity's filter chain. The other codes move the activity through start, finish, error and
 * cleanup steps, or store the chosen PayFirm. msg.obj must hold the type that each case casts it
 * to.
 */
package com.garsarix.paysdk.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.network.params.account.FreePaymentRequest;
import com.garsarix.paysdk.util.DialogUtil;

class PayActivityHandler extends Handler {

    final PayActivity activity;

    PayActivityHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Shows loading before the request is sent, and the 1002 and 1005 cases dismiss it
            // later.
            case 900: {
                DialogUtil.showLoading(activity);
                FreePaymentRequest freePaymentRequest = (FreePaymentRequest) msg.obj;
                PayRequestSender.getInstance().sendPayRequest(activity, freePaymentRequest,
                        activity.payParams, activity.payListener);
                break;
            }
            case 901: {
                DialogUtil.showLoading(activity);
                CMOrderRequest cmOrderRequest = (CMOrderRequest) msg.obj;
                activity.payManager.dispatchPay(cmOrderRequest, activity, activity.getFilterChain());
                break;
            }
            case 1000:
                activity.onRequestStarted();
                break;
            // Unlike 1002 and 1005, this case does not dismiss the loading dialog itself, and it
            // notifies the result after finishing.
            case 1001:
                activity.cleanUp();
                activity.finish();
                activity.notifyResult();
                break;
            case 1002: {
                DialogUtil.dismissLoading();
                ErrorInfoBean errorInfo = (ErrorInfoBean) msg.obj;
                // The activity is finished first, then onPayError receives the error info taken
                // from msg.obj.
                activity.finish();
                activity.onPayError(errorInfo);
                break;
            }
            case 1005:
                DialogUtil.dismissLoading();
                activity.cleanUp();
                activity.notifyResult();
                break;
            case 1007:
                activity.onRequestStarted();
                break;
            case 1008:
                // Only stores the firm. Unlisted codes fall to default and are ignored.
                activity.payFirm = (PayFirm) msg.obj;
                break;
            default:
                break;
        }
    }
}
