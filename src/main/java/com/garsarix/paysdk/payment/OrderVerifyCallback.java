/*
 * Reads an order-verification reply for PayManager and decides whether to poll again, report
 * success or report failure, counting retries across replies.
 */
package com.garsarix.paysdk.payment;

import com.garsarix.paysdk.network.client.TextCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderVerifyCallback implements TextCallback {

   OrderVerifyCallback(PayManager payManager) {
		super();
		this.payManager = payManager;
	}

	final PayManager payManager;

	/**
	 * Carries over between verifications because PayManager keeps one instance of this callback;
	 * it is reset whenever a final outcome is reached.
	 */
	int retryCount;
  
  private void handleVerifyResult(int result){
    // Result 0 is retried: the first three zeros each post message 1007 after one second, and a
    // fourth zero in a row fails with 4001 and resets the count.
    if (result == 0){
		if (retryCount < 3){
		    retryCount++;
		    payManager.handler.sendEmptyMessageDelayed(1007, 1000L);
			return;
	    }
		retryCount = 0;
		payManager.onFailure(4001, "稍后查询!");
		return;
	}
	if (result == 1){
		retryCount = 0;
		payManager.notifyOrderPaid();
		return;
	}
	
	if (result == 2){
		retryCount = 0;
		payManager.onFailure(4005, "订单不存在!");
	}
  }

  @Override
  public void onFailure(int code, String message)
  {
    payManager.onFailure(code, message);
  }

  @Override
  public void onSuccess(String response)
  {
    try
    {
      JSONObject json = new JSONObject(response);
      int i = json.getJSONObject("result").optInt("verify_result");
      handleVerifyResult(i);
      return;
    }
    catch (JSONException e)
    {
      // A reply that does not parse ends the pay as not yet known, with 4001.
      e.printStackTrace();
      payManager.onFailure(4001, "稍后查询!");
    }
  }
}
