/*
 * Runs a purchase in two stages. pay and charge store the context and PayInfo, set isCharge, and
 * ask the base Charger to create an order, passing this object as the DoAfter callback.
 * afterSuccess then calls startPay, which sends a CPOrderInfo to HMPay.pay; PayListener and
 * afterFailed report the outcome through payInfo.payCallback.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.enter.HMPay;
import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;

public final class ChargerAdapter extends Charger implements DoAfter {
    private Context context;
    /**
     * Package-private so PayListener can read it; each pay or charge call replaces it, so
     * callbacks see the most recently started request.
     */
    PayInfo payInfo;

    @Override
    public void afterFailed(String tag, Exception e) {
        // Only the tag reaches the callback; the exception itself is dropped.
        if (this.payInfo.payCallback != null) {
            this.payInfo.payCallback.onFailed(tag);
        }
    }

    @Override
    public void afterSuccess(SFOrder sforder) {
        boolean isCharge = this.payInfo.isCharge;
        startPay(sforder);
    }

    @Override
    public final void pay(Context mcontext, PayInfo outerPayInfo) {
        this.context = mcontext;
        outerPayInfo.isCharge = false;
        payInfo = outerPayInfo;
        createOrder(mcontext, outerPayInfo, this, null);
    }

    @Override
    public final void charge(Context mcontext, PayInfo outerPayInfo) {
        this.context = mcontext;
        outerPayInfo.isCharge = true;
        payInfo = outerPayInfo;
        createOrder(mcontext, outerPayInfo, this, null);
    }


    private void startPay(SFOrder sfOrder) {
        // unitPrice is treated as fen, multiplied by defaultCount and read back in yuan, e.g. 600
        // fen times 2 gives 1200 fen, which is 12.0 yuan.
        float charge = SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice)).multiply(new BigDecimal(payInfo.defaultCount)).valueOfRMBYuan().floatValue();
        CPOrderInfo cpOrderInfo = new CPOrderInfo();
        cpOrderInfo.setGoodsName(payInfo.itemName);
        cpOrderInfo.setGameName(getGameName());
        cpOrderInfo.setGoodsPrice(charge);
        // The order id is sent both as the order number and as the user parameter.
        cpOrderInfo.setOrderNo(sfOrder.orderId);
        cpOrderInfo.setUserParam(sfOrder.orderId);
        // The context given to pay or charge must be an Activity, or this cast throws.
        Activity activity = (Activity) context;
        HMPay.pay(activity, cpOrderInfo, new PayListener(this));
    }


    /**
     * Falls back to null when loadLabel throws, and that null is then logged and used as the game
     * name.
     */
    private String getGameName() {
        PackageManager pm = this.context.getApplicationContext().getPackageManager();
        String label = null;
        try {
            label = this.context.getApplicationInfo().loadLabel(pm).toString();
        } catch (Throwable throwable) {
        }
        Log.e("haima", "gamename:" + label);
        return label;
    }

}
