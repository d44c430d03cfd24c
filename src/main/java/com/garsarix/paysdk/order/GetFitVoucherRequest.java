/*
 * Asks for the vouchers that fit a purchase. getParamsJson sends account, token, voucher_type and
 * the money amount through the inherited jsonParams, and the getters name the call
 * get_fit_voucher.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.GetFitVoucherParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取符合条件的代金卷请求
 */

public class GetFitVoucherRequest extends BaseOrderRequest {

	/**
	 * getParamsJson casts the inherited requestParams to GetFitVoucherParams on each read,
	 * matching this constructor's type.
	 */
	public GetFitVoucherRequest(@NonNull GetFitVoucherParams request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "GetFitVoucherRequest";
	}

	@Override
	public String getActionName() {
		return "get_fit_voucher";
	}

	@Override
	protected String getMethodName() {
		return "get_fit_voucher";
	}

	@Override
	protected String getDescription() {
		return "get fit voucher";
	}

	@Override
	protected String getParamsJson() {
		String jsonStr = "";
		try {
			jsonParams.put("account", ((GetFitVoucherParams)requestParams).getAccount());
			jsonParams.put("token", ((GetFitVoucherParams)requestParams).getToken());
			jsonParams.put("voucher_type", ((GetFitVoucherParams)requestParams).getVoucherType());
			jsonParams.put("money", ((GetFitVoucherParams)requestParams).getMoney());
			// The object is serialized only after all four puts succeed. An exception from any put
			// returns "" instead of a partial object.
			jsonStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonStr);
				loggedParams.remove("token");
				Log.i("GetFitVoucherRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("GetFitVoucherRequest", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
