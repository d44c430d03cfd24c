/*
 * Builds the request for an Ali password-free deduction. The base class takes the params object
 * and the getters name the call. getParamsJson copies account, token, money, the recharge flag and
 * optional recharge and consume extras into the inherited jsonParams, then returns it serialized.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.AliNoPwdPayParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝免密代扣请求
 */

class AliNoPwdPayRequest extends BaseOrderRequest {

	/**
	 * 支付宝免密代扣申请参数列表
	 */
	public AliNoPwdPayRequest(@NonNull AliNoPwdPayParams request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "AliNoPWDPayRequest";
	}

	@Override
	public String getActionName() {
		return "ali_no_pwd_pay";
	}

	@Override
	protected String getMethodName() {
		return "ali_no_pwd_pay";
	}

	@Override
	protected String getDescription() {
		return "ali no password pay";
	}

	@Override
	protected String getParamsJson() {
		// If a JSONException is thrown before serializing, the method returns this empty string.
		// If it comes from the debug copy afterwards, the full string built earlier is returned.
		String jsonStr = "";
		try {
			jsonParams.put("account", ((AliNoPwdPayParams)requestParams).getAccount());//平台账号
			jsonParams.put("token", ((AliNoPwdPayParams)requestParams).getToken()); //token
			jsonParams.put("money", ((AliNoPwdPayParams)requestParams).getMoney());//充值金额
			jsonParams.put("is_recharge", ((AliNoPwdPayParams)requestParams).getIsRecharge());//是否是充值
			// recharge_info and consume_info are sent only when their source object is non-null.
			// The value sent comes from the matching Json getter, not from the object itself.
			if (((AliNoPwdPayParams)requestParams).getRechargeInfo() != null) {
				jsonParams.put("recharge_info", ((AliNoPwdPayParams)requestParams).getRechargeInfoJson());//充值附加
			}
			if (((AliNoPwdPayParams)requestParams).getConsumeInfo() != null) {
				jsonParams.put("consume_info", ((AliNoPwdPayParams)requestParams).getConsumeInfoJson());//消费附加
			}
			jsonStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonStr);
				loggedParams.remove("token");
				Log.i("AliNoPWDPayRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("AliNoPWDPayRequest", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
