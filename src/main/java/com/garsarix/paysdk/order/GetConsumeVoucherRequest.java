/*
 * Retrieves a consumption voucher by id. getParamsJson puts account, token and voucher_id into the
 * inherited jsonParams and returns the serialized text, logging a token-free copy when debugging
 * is on.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.VoucherRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消费代金券请求
 */

class GetConsumeVoucherRequest extends BaseOrderRequest {

	public GetConsumeVoucherRequest(@NonNull VoucherRequest request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		// This shortened name is used both here and as the log tag in getParamsJson.
		return "GetCSMVoucherRequest";
	}

	@Override
	public String getActionName() {
		return "get_consume_voucher";
	}

	@Override
	protected String getMethodName() {
		return "get_consume_voucher";
	}

	@Override
	protected String getDescription() {
		return "Get Consum Voucher Request";
	}

	@Override
	protected String getParamsJson() {
		String jsonStr = "";
		try {
			jsonParams.put("account", ((VoucherRequest)requestParams).getAccount());
			jsonParams.put("token", ((VoucherRequest)requestParams).getToken());
			jsonParams.put("voucher_id", ((VoucherRequest)requestParams).getVoucherId());
			jsonStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonStr);
				loggedParams.remove("token");
				Log.i("GetCSMVoucherRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("GetCSMVoucherRequest", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
