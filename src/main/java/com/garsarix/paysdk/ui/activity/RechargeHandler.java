/*
 * Routes recharge-screen messages on the Looper given at construction. Code 900 sends a
 * RechargeRequest through the pay manager along with the activity's finish receiver. Code 2000
 * shows the amount fragment from a Bundle, and 1008 stores the chosen PayFirm and its discount.
 * The other codes toggle loading, report errors or end the recharge.
 */
package com.garsarix.paysdk.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.network.params.account.RechargeRequest;

class RechargeHandler extends Handler {

    final RechargeActivity activity;

    RechargeHandler(RechargeActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 900:
                activity.showLoading();
                RechargeRequest request = (RechargeRequest) msg.obj;
                // registerFinishReceiver is called as an argument, so it runs once for each 900
                // message.
                activity.payManager.dispatchPay(request, activity, activity.registerFinishReceiver());
                break;
            case 909:
                // The null check lets a 909 arrive before any loading dialog exists.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                break;
            case 1000:
                activity.onRechargeSuccess();
                break;
            case 1002:
                activity.hideLoading();
                ErrorInfoBean errorInfo = (ErrorInfoBean) msg.obj;
                // A 1002 with no ErrorInfoBean only hides loading and shows no toast.
                if (errorInfo != null) {
                    Toast.makeText(activity, errorInfo.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Codes 1005 and 1009 both end in onRechargeComplete.
            case 1005:
                activity.onRechargeComplete();
                break;
            // Handled the same way as 1000.
            case 1007:
                activity.onRechargeSuccess();
                break;
            case 1008:
                activity.payFirm = (PayFirm) msg.obj;
                // The discount follows the firm, so a reset to 0.0 by RechargeExitListener lasts
                // only until the next 1008.
                activity.discount = activity.payFirm.getDiscount();
                break;
            case 1009:
                activity.onRechargeComplete();
                break;
            case 2000:
                Bundle bundle = (Bundle) msg.obj;
                activity.showMoneyFragment(bundle);
                break;
            default:
                break;
        }
    }

}
