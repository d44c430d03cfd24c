/*
 * Relays HMPay's payment result to the callback in the PayInfo of the ChargerAdapter that started
 * the payment, using fixed messages. It reads charger.payInfo only when the callback fires, so it
 * sees whichever PayInfo was stored last.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import android.util.Log;

import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnPayListener;

final class PayListener
        implements OnPayListener
{
    private ChargerAdapter charger;

    PayListener(ChargerAdapter charger)
    {
        this.charger = charger;
    }

    @Override
    public final void onPaySuccess(CPOrderInfo cpOrderInfo)
    {
        Log.e("haima", "haimai pay success");
        if (charger.payInfo.payCallback != null) {
            this.charger.payInfo.payCallback.onSuccess("pay success");
        }
    }

    @Override
    public final void onPayFailed(CPOrderInfo cpOrderInfo, ErrorInfoBean errorInfoBean)
    {
        // The error details go only to the log; the callback gets just "pay failed".
        Log.e("haima", "haimai pay failed" + errorInfoBean);
        if (charger.payInfo.payCallback != null) {
            this.charger.payInfo.payCallback.onFailed("pay failed");
        }
    }
}
