/*
 * Starts WeChat payment by sending a PayReq built from the order's WeiXinPayInfo. Each process
 * method creates an IWXAPI for the order's app id and registers it, then checks that WeChat is
 * installed and supports the API; if not, the handler gets a what=1002 failure with state 105 and
 * no request is sent. Consume orders read getWeixinPayInfo and recharge orders getWeixin; beyond
 * that both paths match. setHandler must come before any call that can fail the check.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.ConsumeOrder;
import com.garsarix.paysdk.databean.RechargeOrder;
import com.garsarix.paysdk.databean.WeiXinPayInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinPayProcessor
  implements PayProcessor
{
  private Handler handler;
  private Activity activity;

  public WeixinPayProcessor(Activity activity)
  {
    this.activity = activity;
  }

  /**
   * Copies the server-supplied fields one to one, turning the timestamp into a string. The boolean
   * only says whether the request was handed to WeChat; it is logged and returned, and both
   * callers ignore it.
   */
  private boolean sendPayRequest(IWXAPI api, WeiXinPayInfo weiXinPayInfo) {
    PayReq req = new PayReq();
    req.appId = weiXinPayInfo.getAppId();
    req.partnerId = weiXinPayInfo.getPartnerId();
    req.prepayId = weiXinPayInfo.getPrepayId();
    req.packageValue = weiXinPayInfo.getPackageName();
    req.nonceStr = weiXinPayInfo.getNonceStr();
    req.timeStamp = String.valueOf(weiXinPayInfo.getTimestamp());
    req.sign = weiXinPayInfo.getSign();
    boolean result = api.sendReq(req);
    Log.d("WXPay", "weixin send result:" + result);
    return result;
  }

  /**
   * A what=1002 message with state 105, as HeepayPayProcessor sends.
   */
  private void reportNotInstalled() {
    ErrorInfoBean errorInfoBean = new ErrorInfoBean();
    errorInfoBean.setErrorMessage("微信版本过低或未安装微信！");
    errorInfoBean.setStateCode(105);
    Message msg = handler.obtainMessage();
    msg.what = 1002;
    msg.obj = errorInfoBean;
    handler.sendMessage(msg);
  }

  public void setHandler(Handler handler)
  {
    this.handler = handler;
  }

  public void processConsumeOrder(ConsumeOrder order)
  {
    IWXAPI api = WXAPIFactory.createWXAPI(this.activity, order.getWeixinPayInfo().getAppId());
    api.registerApp(order.getWeixinPayInfo().getAppId());
    // If WeChat is missing or too old, a failure goes to the handler.
    if ((!api.isWXAppInstalled()) || (!api.isWXAppSupportAPI())) {
      Log.d("WXPay", "微信版本过低或未安装微信！");
      reportNotInstalled();
      return;
    }
    sendPayRequest(api, order.getWeixinPayInfo());
  }

  public void processRechargeOrder(RechargeOrder order) {
    IWXAPI api = WXAPIFactory.createWXAPI(this.activity, order.getWeixin().getAppId());
    api.registerApp(order.getWeixin().getAppId());
    if ((!api.isWXAppInstalled()) || (!api.isWXAppSupportAPI())) {
      Log.d("WXPay", "微信版本过低或未安装微信！");
      reportNotInstalled();
      return;
    }
    sendPayRequest(api, order.getWeixin());
  }
}
