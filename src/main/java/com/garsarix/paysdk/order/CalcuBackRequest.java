/*
 * Asks the server to compute coin rebates for a recharge activity. getParamsJson puts account,
 * token, prop_id and activity_type into the inherited jsonParams, adds the optional money_list as
 * a JSON array, and returns the serialized object. The other getters name the call.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.BackMoneyRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台币充值活动计算返币结果请求
 */

public final class CalcuBackRequest extends BaseOrderRequest {

	public CalcuBackRequest(@NonNull BackMoneyRequest request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "CalcuBackRequest";
	}

	@Override
	public String getActionName() {
		return "get_charge_back_money";
	}

	@Override
	protected String getMethodName() {
		return "get_charge_back_money";
	}

	@Override
	protected String getDescription() {
		return "Calculate Recharge Back Request";
	}

	@Override
	protected String getParamsJson() {
		String jsonStr = "";
		try {
			jsonParams.put("account", ((BackMoneyRequest)requestParams).getAccount());
			jsonParams.put("token", ((BackMoneyRequest)requestParams).getToken());
			jsonParams.put("prop_id", ((BackMoneyRequest)requestParams).getPropId());
			jsonParams.put("activity_type", ((BackMoneyRequest)requestParams).getActivityType());
			// A null list leaves money_list out, while an empty array sends an empty JSON array.
			// Values are appended in order, so a list of two amounts becomes a two-element array.
			// A NaN or infinite amount makes JSONArray.put throw JSONException, which is caught,
			// and the method then returns "".
			double[] moneyList = ((BackMoneyRequest)requestParams).getMoneyList();
			if (moneyList != null) {
				JSONArray jsonArray = new JSONArray();
				for (double money : moneyList) {
					jsonArray.put(money);
				}
				jsonParams.put("money_list", jsonArray);
			}
			jsonStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonStr);
				loggedParams.remove("token");
				Log.i("CalcuBackRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("CalcuBackRequest", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
