/*
 * Spends platform coins on an order. getParamsJson copies account, token, goods name and
 * description, order_money, the caller's user_order_id and voucher_id from the FreePaymentRequest
 * into the inherited jsonParams. It then returns the object serialized, and debug builds log a
 * copy without the token.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.FreePaymentRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费平台币申请
 */

public class ConsumeHmCoinRequest extends BaseOrderRequest {

	/**
	 * 消费平台币参数列表
	 */
	public ConsumeHmCoinRequest(
			@NonNull FreePaymentRequest request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "ConsumeHmCoinRequest";
	}

	@Override
	public String getActionName() {
		return "consume_haima_coin";
	}

	@Override
	protected String getMethodName() {
		return "consume_haima_coin";
	}

	@Override
	protected String getDescription() {
		return "consume hm coin";
	}

	@Override
	protected String getParamsJson() {
		// Stays empty if building the object throws JSONException, and callers then receive "".
		String jsonParamsStr = "";
		try {
			// Every read casts requestParams to FreePaymentRequest, matching the constructor's
			// parameter type. Any other params object would raise ClassCastException here, which
			// the JSONException handler does not catch.
			jsonParams.put("account", ((FreePaymentRequest)requestParams).getAccount());
			jsonParams.put("token", ((FreePaymentRequest)requestParams).getToken());
			jsonParams.put("goods_name", ((FreePaymentRequest)requestParams).getGoodsName());//商品名称
			jsonParams.put("goods_description", ((FreePaymentRequest)requestParams).getGoodsDescription());//商品描述
			jsonParams.put("order_money", ((FreePaymentRequest)requestParams).getOrderMoney());
			jsonParams.put("user_order_id", ((FreePaymentRequest)requestParams).getUserOrderId());//订单id
			jsonParams.put("voucher_id", ((FreePaymentRequest)requestParams).getVoucherId());
			jsonParamsStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonParamsStr);
				loggedParams.remove("token");
				Log.i("ConsumeHmCoinRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("ConsumeHmCoinRequest", "getParamsJson()", e);
		}
		return jsonParamsStr;
	}
}
