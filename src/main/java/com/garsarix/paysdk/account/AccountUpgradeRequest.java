/*
 * Builds the JSON body for an account upgrade call from AccountUpgradeParams by filling the
 * inherited jsonParams and returning its text. It overrides the base class hooks for name, action,
 * path, description and parameter body.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.AccountUpgradeParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号升级请求
 */
final class AccountUpgradeRequest extends BaseAccountRequest {
	
	public AccountUpgradeRequest(@NonNull AccountUpgradeParams request) {
		super(request);
	}


	@Override
	protected String getRequestName() {
		return "AccountUpgradeRequest";
	}

	@Override
	public String getActionName() {
		// Returns the same text as getPath() below.
		return "account_update";
	}

	@Override
	protected String getPath() {
		return "account_update";
	}

	@Override
	protected String getDescription() {
		return "account upgrade";
	}

	@Override
	protected String getParamsJson() {
		// Stays empty if any put fails, so the caller then receives "" rather than a partial body.
		String paramJson = "";
		try {
			// Android's JSONObject.put removes the key when the value is null, so a null getter
			// leaves that field out of the body.
			jsonParams.put("account", ((AccountUpgradeParams)requestParams).getAccount());
			jsonParams.put("type", ((AccountUpgradeParams)requestParams).getType());
			jsonParams.put("token", ((AccountUpgradeParams)requestParams).getToken());
			jsonParams.put("password", ((AccountUpgradeParams)requestParams).getPassword());
			// The text is captured before the debug copy is made, so the "***" replacements below
			// never reach the returned string.
			paramJson = jsonParams.toString();
			if(DebugConfig.isDebug()) {
				// token and password are masked before logging
				JSONObject logJson = new JSONObject(paramJson);
				logJson.put("token", "***");
				logJson.put("password", "***");
				// Logging here goes to android.util.Log directly rather than through AppLogger.
				Log.i("AccountUpgradeRequest", "getParamsJson()\n" + logJson);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("AccountUpgradeRequest", "getParamsJson()", e);
		}
		// If the failure comes from the debug copy instead, paramJson is already set and the full
		// body is still returned.
		return paramJson;
	}
}
