/*
 * Fetches a page of the user's props. getParamsJson puts account, token, page_no and type into the
 * inherited jsonParams and returns the serialized text, logging a copy without token when
 * debugging.
 */
package com.garsarix.paysdk.order;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.ObtainPropsParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取道具请求
 */

final class ObtainPropsRequest extends BaseOrderRequest {

	/**
	 * 获取道具参数列表
	 */
	public ObtainPropsRequest(@NonNull ObtainPropsParams request) {
		super(request);
	}

	@Override
	protected String getRequestName() {
		return "ObtainPropsRequest";
	}

	@Override
	public String getActionName() {
		return "get_props";
	}

	@Override
	protected String getMethodName() {
		return "get_props";
	}

	@Override
	protected String getDescription() {
		return "Get Prop Request";
	}

	@Override
	protected String getParamsJson() {
		String jsonParamsStr = "";
		try {
			jsonParams.put("account", ((ObtainPropsParams)requestParams).getAccount());
			jsonParams.put("token", ((ObtainPropsParams)requestParams).getToken());
			// page_no selects which page of the prop list is requested.
			jsonParams.put("page_no", ((ObtainPropsParams)requestParams).getPageNo());//获取当前页道具列表
			jsonParams.put("type", ((ObtainPropsParams)requestParams).getType());
			// This line is reached only if all four puts succeed. Otherwise the catch logs the
			// exception and "" is returned.
			jsonParamsStr = jsonParams.toString();
			if (DebugConfig.isDebugEnabled()) {
				// 日志中不输出token
				JSONObject loggedParams = new JSONObject(jsonParamsStr);
				loggedParams.remove("token");
				Log.i("ObtainPropsRequest", "getParamsJson()\n" + loggedParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("ObtainPropsRequest", "getParamsJson()", e);
		}
		return jsonParamsStr;
	}
}
