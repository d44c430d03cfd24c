/*
 * Builds the JSON body that spends a recharge voucher, taking account, voucher_id and token from a
 * VoucherListRequest. It fills the inherited jsonParams and returns the text. The order base class
 * is given its endpoint through getMethodName() rather than a path hook.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.VoucherListRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用充值代金卷
 */
class UseVoucherRequest extends BaseOrderRequest {
	
	public UseVoucherRequest(@NonNull VoucherListRequest request) {
		super(request);
	}


	@Override
	protected String getRequestName() {
		return "UseRCA_VH_Request";
	}

	@Override
	public String getActionName() {
		// This returns the same text as getMethodName().
		return "use_recharge_voucher";
	}

	@Override
	protected String getMethodName() {
		return "use_recharge_voucher";
	}

	@Override
	protected String getDescription() {
		return "Use recharge voucher request";
	}

	@Override
	protected String getParamsJson() {
		// Stays "" if any put throws, so no partial body is returned.
		String paramJson = "";
		try {
			jsonParams.put("account", ((VoucherListRequest)requestParams).getAccount());
			// Only a single voucher id is sent here. A null id removes the key, following
			// Android's JSONObject.put.
			jsonParams.put("voucher_id", ((VoucherListRequest)requestParams).getVoucherId());
			jsonParams.put("token", ((VoucherListRequest)requestParams).getToken());
			// Fixed before the debug copy, so the real token stays in the return value.
			paramJson = jsonParams.toString();
			if(DebugConfig.isDebug()) {
				// the token is masked before logging
				JSONObject logJson = new JSONObject(paramJson);
				logJson.put("token", "***");
				Log.i("UseRCA_VH_Request", "getParamsJson()\n" + logJson);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("UseRCA_VH_Request", "getParamsJson()", e);
		}
		// If only the debug copy failed, the full body is still returned.
		return paramJson;
	}
}
