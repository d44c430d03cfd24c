/*
 * Creates a recharge order. getParamsJson copies account, money, pay_type, activity_type,
 * recharge_card_id, client_scene, the 19_pay flag, other and token into the inherited jsonParams,
 * then returns the serialized object. Debug builds log a copy without the token.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.RechargeRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建充值订单请求
 */

class CreateRechargeOrderRequest extends BaseOrderRequest {

	/**
	 * 创建充值订单参数列表
	 */
	public CreateRechargeOrderRequest(@NonNull RechargeRequest request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		// This request name differs from the class name and is the same string used as the log tag
		// in getParamsJson.
		return "CreateRCAOrderRequest";
	}

	@Override
	public String getActionName() {
		return "create_recharge_order";
	}

	@Override
	protected String getMethodName() {
		return "create_recharge_order";
	}

	@Override
	protected String getDescription() {
		return "Create Recharge Order Request";
	}

	@Override
	protected String getParamsJson() {
		String jsonStr = "";
		try {
			jsonParams.put("account", ((RechargeRequest)requestParams).getAccount());
			jsonParams.put("money", ((RechargeRequest)requestParams).getMoney());
			jsonParams.put("pay_type", ((RechargeRequest)requestParams).getPayType());
			jsonParams.put("activity_type", ((RechargeRequest)requestParams).getActivityType());
			jsonParams.put("recharge_card_id", ((RechargeRequest)requestParams).getRechargeCardId());//充值卡id
			jsonParams.put("client_scene", ((RechargeRequest)requestParams).getClientScene());
			// JSONObject accepts any string key, so this key is sent exactly as written even
			// though it starts with a digit.
			jsonParams.put("19_pay", ((RechargeRequest)requestParams).get19Pay());
			jsonParams.put("other", ((RechargeRequest)requestParams).getOther());
			jsonParams.put("token", ((RechargeRequest)requestParams).getToken());
			// Serialization follows all puts, so a JSONException from any put leaves jsonStr empty
			// and the method returns "".
			jsonStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonStr);
				loggedParams.remove("token");
				Log.i("CreateRCAOrderRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("CreateRCAOrderRequest", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
