/*
 * Sends a bank-card payment to a web page: both order kinds take the pay request URL from the
 * server's order and, when it is present, open WebViewActivity on it for a result. The handler is
 * stored but nothing here posts to it, so a missing or empty URL ends without any report.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.garsarix.paysdk.databean.ConsumeOrder;
import com.garsarix.paysdk.databean.RechargeOrder;
import com.garsarix.paysdk.ui.activity.WebViewActivity;

public class BankCardPayProcessor implements PayProcessor {
	 private Activity activity;

	 private Handler handler;

	 public BankCardPayProcessor(Activity activity) {
	     this.activity = activity;
	 }

	 @Override
	 public void setHandler(Handler handler) {
	     this.handler = handler;
	 }
	 
	 @Override
	 public void processConsumeOrder(ConsumeOrder consumeOrder){
		 String urlString=consumeOrder.getPayRequestUrl();
		 if(urlString!=null&&!"".equals(urlString)){
			 Intent intent=new Intent(activity,WebViewActivity.class);
			 intent.putExtra("click_url", urlString);
			 intent.putExtra("title", "银行卡快捷支付");
			 // Request code 1002 is the code the calling activity's onActivityResult will see when
			 // this page returns.
			 activity.startActivityForResult(intent, 1002);
		 }
	 }
	 
	 @Override
	 public void processRechargeOrder(RechargeOrder rechargeOrder){
		 String urlString=rechargeOrder.getPayRequestUrl();
		 if(urlString!=null&&!"".equals(urlString)){
			 Intent intent=new Intent(activity,WebViewActivity.class);
			 intent.putExtra("click_url", urlString);
			 intent.putExtra("title", "银行卡快捷支付");
			 activity.startActivityForResult(intent, 1002);
		 }
	 }
	 
}
