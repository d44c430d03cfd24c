/*
 * Builds the JSON body for a password check from a BindRequest, writing account, password and
 * token into the inherited jsonParams and returning the text. In debug builds, a separate copy
 * with the password and token replaced is logged.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.BindRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验密码
 */
class CheckPasswordRequest extends BaseAccountRequest {
	
	public CheckPasswordRequest(@NonNull BindRequest request) {
		super(request);
	}


	@Override
	protected String getRequestName() {
		// The same string is used as the log tag in getParamsJson().
		return "CheckPWDRequest";
	}

	@Override
	public String getActionName() {
		return "check_password";
	}

	@Override
	protected String getPath() {
		return "check_password";
	}

	@Override
	protected String getDescription() {
		return "check password";
	}

	@Override
	protected String getParamsJson() {
		// Stays "" if any put throws, so a failed build yields an empty body.
		String paramJson = "";
		try {
			// Keys with null values are removed by Android's JSONObject.put and so do not appear
			// in the body.
			jsonParams.put("account", ((BindRequest)requestParams).getAccount());
			jsonParams.put("password", ((BindRequest)requestParams).getPassword());
			jsonParams.put("token", ((BindRequest)requestParams).getToken());
			// The text is fixed here, before the debug copy is changed, so both secrets are sent
			// as given.
			paramJson = jsonParams.toString();
			if(DebugConfig.isDebug()) {
				// password and token are masked before logging
				JSONObject logJson = new JSONObject(paramJson);
				logJson.put("password", "***");
				logJson.put("token", "***");
				AppLogger.logDebug("CheckPWDRequest", "getParamsJson()\n" + logJson);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("CheckPWDRequest", "getParamsJson()", e);
		}
		// If the exception came from the debug copy, this still returns the full body set above.
		return paramJson;
	}
}
