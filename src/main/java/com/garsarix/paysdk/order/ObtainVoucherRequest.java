/*
 * Lists the user's vouchers. getParamsJson copies account, token, voucher_type, search_type and
 * page_no from a PayListRequest into the inherited jsonParams and returns the serialized object.
 * Debug builds log a copy without the token.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.PayListRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取代金券请求
 */

class ObtainVoucherRequest extends BaseOrderRequest {

	/**
	 * 获取代金券参数列表
	 */
	public ObtainVoucherRequest(@NonNull PayListRequest request) {
		// The params type here is PayListRequest rather than a voucher-specific class, and
		// getParamsJson casts back to it on every read.
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "ObtainVoucherRequest";
	}

	@Override
	public String getActionName() {
		return "get_vouchers";
	}

	@Override
	protected String getMethodName() {
		return "get_vouchers";
	}

	@Override
	protected String getDescription() {
		return "Get Vouchers Request";
	}

	@Override
	protected String getParamsJson() {
		String jsonParamsStr = "";
		try {
			jsonParams.put("account", ((PayListRequest)requestParams).getAccount());
			jsonParams.put("token", ((PayListRequest)requestParams).getToken());
			jsonParams.put("voucher_type", ((PayListRequest)requestParams).getVoucherType());
			jsonParams.put("search_type", ((PayListRequest)requestParams).getSearchType());
			jsonParams.put("page_no", ((PayListRequest)requestParams).getPageNo());
			// Serialization runs after the five puts. A failing put returns "", while a failure in
			// the log copy still returns the full text.
			jsonParamsStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonParamsStr);
				loggedParams.remove("token");
				Log.i("ObtainVoucherRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("ObtainVoucherRequest", "getParamsJson()", e);
		}
		return jsonParamsStr;
	}
}
