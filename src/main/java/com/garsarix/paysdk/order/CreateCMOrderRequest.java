/*
 * Creates a consumption order on the server. getParamsJson copies eleven fields from the
 * CMOrderRequest into the inherited jsonParams, covering money, pay type, goods text, the caller's
 * order id and parameters, voucher and token. An optional qzone object is added last, and the
 * result is returned serialized. Debug builds log a copy with token removed.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费订单创建请求
 */

public class CreateCMOrderRequest extends BaseOrderRequest {

	/**
	 * 消费订单创建参数列表
	 */
	public CreateCMOrderRequest(@NonNull CMOrderRequest request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "CreateCMOrderRequest";
	}

	@Override
	public String getActionName() {
		return "create_consume_order";
	}

	@Override
	protected String getMethodName() {
		return "create_consume_order";
	}

	@Override
	protected String getDescription() {
		return "Create comsum order";
	}

	@Override
	protected String getParamsJson() {
		String jsonStr = "";
		try {
			jsonParams.put("account", ((CMOrderRequest)requestParams).getAccount());//平台账号
			jsonParams.put("money", ((CMOrderRequest)requestParams).getMoney());//订单总金额
			jsonParams.put("pay_type", ((CMOrderRequest)requestParams).getPayType());//支付方式
			jsonParams.put("goods_name", ((CMOrderRequest)requestParams).getGoodsName());//商品名称
			jsonParams.put("goods_desc", ((CMOrderRequest)requestParams).getGoodsDesc());//商品描述
			jsonParams.put("user_order_id", ((CMOrderRequest)requestParams).getUserOrderId());//调用者的自己订单id
			jsonParams.put("user_order_param", ((CMOrderRequest)requestParams).getUserOrderParam());//调用者自己订单的参数
			jsonParams.put("other", ((CMOrderRequest)requestParams).getOther());//附加信息
			jsonParams.put("token", ((CMOrderRequest)requestParams).getToken());
			jsonParams.put("voucher_id", ((CMOrderRequest)requestParams).getVoucherId());
			jsonParams.put("is_contain_user_money", ((CMOrderRequest)requestParams).getIsContainUserMoney());
			// qzone holds JSON text, which is parsed and nested as an object rather than sent as a
			// string; null or "" skips the key. If the text is not valid JSON, for example "abc",
			// the JSONObject constructor throws JSONException. The catch below logs it, and the
			// method returns the empty string for the whole request.
			if (!TextUtils.isEmpty(((CMOrderRequest)requestParams).getQzone())) {
				jsonParams.put("qzone", new JSONObject(((CMOrderRequest)requestParams).getQzone()));
			}
			jsonStr = jsonParams.toString();
			// jsonStr is assigned before logging, so only a failure in the puts or the qzone parse
			// yields "".
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonStr);
				loggedParams.remove("token");
				Log.i("CreateCMOrderRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("CreateCMOrderRequest", "getParamsJson()", e);
		}
		return jsonStr;
	}
}
