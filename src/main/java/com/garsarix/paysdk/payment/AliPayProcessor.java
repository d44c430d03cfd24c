/*
 * Runs an Alipay payment on its own thread and reports the outcome to the Handler set beforehand.
 * Either process method stores the order's pay request URL and starts the thread; run blocks in
 * PayTask.pay, parses the reply into a PayResult, then posts to the main looper so the handler is
 * messaged on the UI thread. Code 9000 sends what=1000; any other code sends what=1002 with an
 * ErrorInfoBean holding the memo and code.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.ConsumeOrder;
import com.garsarix.paysdk.databean.PayResult;
import com.garsarix.paysdk.databean.RechargeOrder;
import com.garsarix.paysdk.util.AppLogger;

public class AliPayProcessor extends Thread implements PayProcessor {

	Handler handler;
	private Activity activity;
	private String orderInfo;

	protected AliPayProcessor(Activity activity) {
		this.activity = activity;

	}

	@Override
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void processConsumeOrder(ConsumeOrder order) {
		this.orderInfo = order.getPayRequestUrl();
		this.start();
	}

	@Override
	public void processRechargeOrder(RechargeOrder order) {
		this.orderInfo = order.getPayRequestUrl();
		this.start();
	}

	/**
	 * 重写Thread的run()方法,向外调用启动的Thread
	 */
	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		String orderInfo_string = alipay.pay(orderInfo, true);
		final PayResult result = new PayResult(orderInfo_string);
		result.parseResult();
		// 支付结果回到主线程处理
		final Handler mainHandler = new Handler(activity.getApplication()
				.getMainLooper());

		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (result.resultCode == 9000) {
						handler.sendEmptyMessage(1000);
						AppLogger.logDebug("AliPay", result.getResult());
					} else {
						ErrorInfoBean bean = new ErrorInfoBean();
						bean.setErrorMessage(result.resultMemo);
						bean.setStateCode(result.resultCode);
						Message msg = handler.obtainMessage();
						msg.obj = bean;
						msg.what = 1002;
						handler.sendMessage(msg);
						AppLogger.logDebug("AliPay", result.resultMemo);
					}
				} catch (Exception e) {
					// Any exception while messaging is only printed, so the caller then gets no
					// result message at all.
					e.printStackTrace();
				}
			}
		});
	}

}
