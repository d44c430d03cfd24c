/*
 * Fetches the signature needed to start Ali password-free signing. getParamsJson sends account,
 * the return_url the user lands on after signing, and token through the inherited jsonParams. The
 * getters name the call get_ali_no_pwd_auth_sign.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.GetAliNoPwdAuthSignParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝免密代扣签名获取请求
 */

class GetAliNoPwdAuthSignRequest extends BaseOrderRequest {

	/**
	 * 支付宝免密代扣签名获取参数列表
	 */
	public GetAliNoPwdAuthSignRequest(@NonNull GetAliNoPwdAuthSignParams request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		// Also used as the log tag, so debug output appears under this name rather than the class
		// name.
		return "GetAliNoPWDInfo";
	}

	@Override
	public String getActionName() {
		return "get_ali_no_pwd_auth_sign";
	}

	@Override
	protected String getMethodName() {
		return "get_ali_no_pwd_auth_sign";
	}

	@Override
	protected String getDescription() {
		return "Get ali no password sign";
	}

	@Override
	protected String getParamsJson() {
		String jsonStr = "";
		try {
			jsonParams.put("account", ((GetAliNoPwdAuthSignParams)requestParams).getAccount());//平台账号
			jsonParams.put("return_url", ((GetAliNoPwdAuthSignParams)requestParams).getReturnUrl());//支付宝签约后跳转url
			jsonParams.put("token", ((GetAliNoPwdAuthSignParams)requestParams).getToken());//token
			// If any put throws JSONException, serialization is skipped and "" is returned. The
			// debug log drops token from a parsed copy only.
			jsonStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonStr);
				loggedParams.remove("token");
				Log.i("GetAliNoPWDInfo", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("GetAliNoPWDInfo", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
