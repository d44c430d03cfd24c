/*
 * Builds the JSON body that asks the server to verify an order, from CreateOrderRequest params. It
 * writes account, order id and type, token and pay type into the inherited jsonParams and returns
 * the text. In debug builds, it logs a copy with the token replaced.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端订单验证
 */
class VerifyOrderRequest extends BaseOrderRequest {
	
	public VerifyOrderRequest(@NonNull CreateOrderRequest request) {
		super(request);
	}


	@Override
	protected String getRequestName() {
		return "VerifyOrderRequest";
	}

	@Override
	public String getActionName() {
		return "verify_order";
	}

	@Override
	protected String getMethodName() {
		// This is the same string as getActionName().
		return "verify_order";
	}

	@Override
	protected String getDescription() {
		return "Verify Order Request";
	}

	@Override
	protected String getParamsJson() {
		// Stays "" if a put throws before the text is captured.
		String paramJson = "";
		try {
			// With Android's JSONObject.put, a null getter removes that key, so the body can have
			// fewer than five fields.
			jsonParams.put("account", ((CreateOrderRequest)requestParams).getAccount());
			jsonParams.put("order_id", ((CreateOrderRequest)requestParams).getOrderId());
			jsonParams.put("order_type", ((CreateOrderRequest)requestParams).getOrderType());
			jsonParams.put("token", ((CreateOrderRequest)requestParams).getToken());
			// pay_type is written after token, and the insertion order shows in the logged text.
			jsonParams.put("pay_type", ((CreateOrderRequest)requestParams).getPayType());
			// Captured before the debug copy replaces the token.
			paramJson = jsonParams.toString();
			if(DebugConfig.isDebug()) {
				// the token is masked before logging
				JSONObject logJson = new JSONObject(paramJson);
				logJson.put("token", "***");
				Log.i("VerifyOrderRequest", "getParamsJson()\n" + logJson);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("VerifyOrderRequest", "getParamsJson()", e);
		}
		// If the exception came from the debug copy, the full body captured above is still
		// returned.
		return paramJson;
	}
}
