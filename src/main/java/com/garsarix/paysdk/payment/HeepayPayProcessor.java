/*
 * Starts a WeChat payment through the Heepay plugin for either order kind. Each method joins the
 * order's token id, agent id and order id with a fixed trailing field into one comma-separated
 * string. It then checks that WeChat is installed and supports the API, and passes the string to
 * HeepayPlugin.pay. When the check fails it logs and posts message 1002 with an ErrorInfoBean of
 * state 105, so the handler must be set first.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.ConsumeOrder;
import com.garsarix.paysdk.databean.RechargeOrder;
import com.garsarix.paysdk.util.AppLogger;
import com.heepay.plugin.api.HeepayPlugin;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class HeepayPayProcessor implements PayProcessor {
    private Handler handler;
    private Activity activity;
    public HeepayPayProcessor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void processConsumeOrder(ConsumeOrder order) {
        // For example, token id t1, agent id a2 and order id o3 give t1,a2,o3,30.
        String str = order.getHeepayWx().getTokenId() + "," + order.getHeepayWx().getAgentId() + "," + order.getOrderId() + ",30";
        IWXAPI api = WXAPIFactory.createWXAPI(this.activity, ""); 
        if(api.isWXAppInstalled()&&api.isWXAppSupportAPI()){ 
            HeepayPlugin.pay(this.activity,str);
            return;
        }
        AppLogger.logDebug("HuiyuanPay", "微信版本过低或未安装微信！");
        ErrorInfoBean errorInfoBean =new ErrorInfoBean();
        errorInfoBean.setErrorMessage("微信版本过低或未安装微信！");
        errorInfoBean.setStateCode(105);
        Message msg =handler.obtainMessage();
        msg.what =1002;
        msg.obj =errorInfoBean;
        handler.sendMessage(msg);
    }
    

    @Override
    public void processRechargeOrder(RechargeOrder rechargeOrder) {
        // Same layout as for consume orders, read from the recharge order's own WeChat data.
        String str = rechargeOrder.getHeepayWeixinSdk().getTokenId() + "," + rechargeOrder.getHeepayWeixinSdk().getAgentId() + "," + rechargeOrder.getOrderId() + ",30";
        IWXAPI api = WXAPIFactory.createWXAPI(this.activity, ""); 
        if(api.isWXAppInstalled()&&api.isWXAppSupportAPI()){ 
            HeepayPlugin.pay(this.activity,str);
            return;
        }
        AppLogger.logDebug("HuiyuanPay", "微信版本过低或未安装微信！");
        ErrorInfoBean errorInfoBean =new ErrorInfoBean();
        errorInfoBean.setErrorMessage("微信版本过低或未安装微信！");
        errorInfoBean.setStateCode(105);
        Message msg =handler.obtainMessage();
        msg.what =1002;
        msg.obj =errorInfoBean;
        handler.sendMessage(msg);
    }
}
