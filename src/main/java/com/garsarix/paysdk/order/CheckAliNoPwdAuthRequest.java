/*
 * Queries whether the account has signed the Ali password-free agreement. getParamsJson sends only
 * account and token through the inherited jsonParams, and the getters supply
 * check_ali_no_pwd_auth_status as both action and method name.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.CheckAliNoPwdAuthParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看支付宝免密签约状态请求
 */

public class CheckAliNoPwdAuthRequest extends BaseOrderRequest {

	public CheckAliNoPwdAuthRequest(
			@NonNull CheckAliNoPwdAuthParams request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		// The same string serves as the log tag in getParamsJson.
		return "CheckAliNPSRequest";
	}

	@Override
	public String getActionName() {
		return "check_ali_no_pwd_auth_status";
	}

	@Override
	protected String getMethodName() {
		return "check_ali_no_pwd_auth_status";
	}

	@Override
	protected String getDescription() {
		return "get ali no pwd status";
	}

	@Override
	protected String getParamsJson() {
		String jsonStr = "";
		try {
			jsonParams.put("account", ((CheckAliNoPwdAuthParams)requestParams).getAccount());//平台账号
			jsonParams.put("token", ((CheckAliNoPwdAuthParams)requestParams).getToken());//token
			// Serializing happens before the debug copy is made, so a failure while building the
			// token-free log copy still returns the full parameter string.
			jsonStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonStr);
				loggedParams.remove("token");
				Log.i("CheckAliNPSRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("CheckAliNPSRequest", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
