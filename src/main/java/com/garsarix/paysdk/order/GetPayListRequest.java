/*
 * Requests the list of pay types. Unlike the other requests it adds no keys and sends whatever the
 * inherited jsonParams already holds.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.GetPayListParams;
import com.garsarix.paysdk.util.DebugConfig;

/**
 * 支付列表请求
 */

public class GetPayListRequest extends BaseOrderRequest {

	/**
	 * 支付列表参数列表
	 */
	public GetPayListRequest(@NonNull GetPayListParams request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "GetPayListRequest";
	}

	@Override
	public String getActionName() {
		return "get_pay_type_list";
	}

	@Override
	protected String getMethodName() {
		return "get_pay_type_list";
	}

	@Override
	protected String getDescription() {
		return "get pay list";
	}

	@Override
	protected String getParamsJson() {
		// No put is made, so no JSONException can arise and no try block is needed. The debug log
		// prints the string as is.
		String jsonStr = jsonParams.toString();
		if (DebugConfig.isDebugEnabled()) {
			Log.i("GetPayListRequest", "getParamsJson()\n" + jsonStr);
		}
		return jsonStr;
	}
}
