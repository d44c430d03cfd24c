/*
 * Chooses how a payment is carried out from its pay type and reports problems to a shared Handler.
 * dispatchPay keeps the request, then for most types installs a PayProcessor with the handler and
 * calls the subclass's startPaymentFlow, whose server reply later hands the order to that
 * processor. Prepaid cards open an activity instead, and type 11 sends a separate order built by
 * buildPayOrder. setHandler must be called before any path that posts, since onFailure,
 * notifyPayStarted and the WeChat check use the handler directly.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.network.params.account.AliNoPwdPayParams;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.ui.activity.PrepaidCardActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public abstract class BasePayManager {
	protected Handler handler;
	protected RequestParams payRequest;
	/**
	 * Processor for the payment in progress; replaced on each processor-based dispatch and read
	 * when the order reply arrives.
	 */
	protected PayProcessor processor;
	protected abstract int getCategory();
	protected abstract int getPayType();
	protected abstract AliNoPwdPayParams buildPayOrder();
	protected abstract void startPaymentFlow(Activity activity,RequestParams request,FilterChain chain);
	protected abstract RequestParams createPayRequest();
	protected abstract TextCallback getCallback();
  
	
	public BasePayManager() {
	}
	
	public void setHandler(Handler handler){
		this.handler=handler;
		// Forwards the handler to a processor that already exists; processors made later get it
		// when they are created.
		if(processor!=null){
			processor.setHandler(handler);
		}
	}
	
	public void dispatchPay(RequestParams request, Activity activity, FilterChain chain){
		// Stored first because a subclass's getPayType and createPayRequest read it.
		payRequest=request;
		switch(getPayType()){
		case 1:
			startDirectPay(activity, chain);
			break;
		case 3:
			startDefaultPay(activity, chain);
			break;
		case 4:
			startPrepaidCard(activity,1104);
			break;	
		case 5:
			startRechargePay(activity,chain);
			break;	
		case 7:
			startBankCardPay(activity,chain);
			break;
		case 10:
			startWeChatPay(activity, chain);
			break;
		case 11:
			submitPayRequest(activity,chain);
			break;
		// Other pay types start nothing and report nothing.
		default:
			break;
		}
	}
	
	protected void startDefaultPay(Activity activity,FilterChain chain){
		processor=new UnionPayProcessor(activity);
		processor.setHandler(handler);
		startPaymentFlow(activity, createPayRequest(), chain);
	}
	
	protected void startDirectPay(Activity activity,FilterChain chain){
		processor=new AliPayProcessor(activity);
		processor.setHandler(handler);
		startPaymentFlow(activity, createPayRequest(), chain);
	}
	
	protected void startRechargePay(Activity activity,FilterChain chain){
		processor=new WeixinPayProcessor(activity);
		processor.setHandler(handler);
		startPaymentFlow(activity, createPayRequest(), chain);
	}
	
	protected void startWeChatPay(Activity activity,FilterChain chain){
		 IWXAPI api =WXAPIFactory.createWXAPI(activity, ""); 
		 boolean isSuccess=api.isWXAppInstalled()&&api.isWXAppSupportAPI();
		 // Without an installed WeChat app that supports the API, the handler gets message 1002
		 // with state 4105, and no order is requested.
		 if(!isSuccess){
			 ErrorInfoBean info=new ErrorInfoBean();
			 info.setErrorMessage("微信版本过低或未安装微信！");
			 info.setStateCode(4105);
			 Message msg=handler.obtainMessage();
			 msg.what=1002;
			 msg.obj=info;
			 handler.sendMessage(msg);
			 return;
		 }
		processor=new HeepayPayProcessor(activity);
		processor.setHandler(handler);
		startPaymentFlow(activity, createPayRequest(), chain);
	}

	protected void startBankCardPay(Activity activity, FilterChain chain) {
		processor=new BankCardPayProcessor(activity);
		processor.setHandler(handler);
		startPaymentFlow(activity, createPayRequest(), chain);
	}
	
	protected void startPrepaidCard(Activity activity,int requestCode){
		Intent cardIntent=new Intent(activity,PrepaidCardActivity.class);
		// The request object goes to PrepaidCardActivity, which handles the rest; its result comes
		// back under the given request code, which is 1104 when called from dispatchPay.
		cardIntent.putExtra("createOrderBean", createPayRequest());
		activity.startActivityForResult(cardIntent, requestCode);
	}
	
	/**
	 * Wraps the code and text in an ErrorInfoBean and posts it as message 1002, the same form the
	 * WeChat check uses.
	 */
	protected void onFailure(int statCode,String message){
		Message msg=handler.obtainMessage();
		ErrorInfoBean infoBean=new ErrorInfoBean();
		infoBean.setErrorMessage(message);
		infoBean.setStateCode(statCode);
		msg.obj=infoBean;
		msg.what=1002;
		handler.sendMessage(msg);
	}
	protected void notifyPayStarted(){
		handler.sendEmptyMessage(1000);
	}
	protected void submitPayRequest(Activity activity,FilterChain chain){
		// Sends the order from buildPayOrder with the subclass's callback instead of going through
		// a processor.
		PayRequestSender.getInstance().sendPayRequest(activity, buildPayOrder(), chain,getCallback());
	}

}
