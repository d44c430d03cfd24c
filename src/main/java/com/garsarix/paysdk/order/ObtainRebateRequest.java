/*
 * Fetches rebate details for a recharge-return card. getParamsJson sends account, token and
 * recharge_return_card_id through the inherited jsonParams.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.ObtainRebateParams;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;

/**
 * 直充格局充值补差请求
 */

public class ObtainRebateRequest extends BaseOrderRequest {

	/**
	 * getParamsJson casts the inherited requestParams to ObtainRebateParams, matching this
	 * constructor's type.
	 */
	public ObtainRebateRequest(@NonNull ObtainRebateParams request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "ObtainRebateRequest";
	}

	@Override
	public String getActionName() {
		return "get_rebate_info";
	}

	@Override
	protected String getMethodName() {
		return "get_rebate_info";
	}

	@Override
	protected String getDescription() {
		return "Get Rebate Info Request";
	}

	@Override
	protected String getParamsJson() {
		String jsonStr = "";
		try {
			jsonParams.put("account", ((ObtainRebateParams)requestParams).getAccount());//平台账号
			jsonParams.put("token", ((ObtainRebateParams)requestParams).getToken());//token
			jsonParams.put("recharge_return_card_id", ((ObtainRebateParams)requestParams).getRechargeReturnCardId());
			// Unlike most requests here, nothing is logged on success. Only a JSONException is
			// reported, and it leaves the return value "".
			jsonStr = jsonParams.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("ObtainRebateRequest", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
