/*
 * Fetches the user's order records of one type. getParamsJson puts account, token and order_type
 * into the inherited jsonParams and returns it serialized, and the getters name the call
 * get_order_record_list.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.QueryOrderParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询请求
 */

final class QueryOrderRequest extends BaseOrderRequest {

	/**
	 * 订单查询的请求
	 */
	public QueryOrderRequest(@NonNull QueryOrderParams request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "QueryOrderRequest";
	}

	@Override
	public String getActionName() {
		return "get_order_record_list";
	}

	@Override
	protected String getMethodName() {
		return "get_order_record_list";
	}

	@Override
	protected String getDescription() {
		return "Get Order Record List";
	}

	@Override
	protected String getParamsJson() {
		String jsonParamsStr = "";
		try {
			jsonParams.put("account", ((QueryOrderParams)requestParams).getAccount());
			jsonParams.put("token", ((QueryOrderParams)requestParams).getToken());
			jsonParams.put("order_type", ((QueryOrderParams)requestParams).getOrderType());
			// The object is serialized only after all three puts. Any JSONException returns "" and
			// is reported through AppLogger.
			jsonParamsStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonParamsStr);
				// The log copy is reparsed from the string, so removing token here does not touch
				// the returned text.
				loggedParams.remove("token");
				Log.i("QueryOrderRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("QueryOrderRequest", "getParamsJson()", e);
		}
		return jsonParamsStr;
	}
}
