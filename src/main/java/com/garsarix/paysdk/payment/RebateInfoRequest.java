/*
 * Asks the server for the user's rebate offer and reports it to one RebateCallback, with replies
 * returning here as the TextCallback. Both request methods store the callback and send the
 * session's token and id, and the second also sends a type. With no logged-in user they show a
 * toast and finish the activity instead, so that call sends nothing and the callback hears nothing
 * from it.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.widget.Toast;

import com.garsarix.paysdk.databean.RebateInfo;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.ObtainRebateParams;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RebateInfoRequest implements TextCallback {
	private final Activity activity;
	private RebateCallback listener;

	public static String getActionName() {
		return "get_rebate_info";
	}

	public RebateInfoRequest(Activity activity) {
		this.activity = activity;
	}

	private JSONObject parseRebateResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		String str = "";
		// Any return_code other than 1000 leaves the text empty, so parsing fails and onSuccess
		// reports failure.
		if (json.getInt("return_code") == 1000)
			str = json.optString("result");
		return new JSONObject(str);
	}

	@Override
	public void onFailure(int code, String message) {
		AppLogger.logDebug("GetRebateRequest", message);
		if (this.listener != null) {
			// A request failure carries no info, so null is passed.
			this.listener.onRebateFailed(null);
		}
	}

	/**
	 * Each call replaces the stored callback, so only the latest caller hears about any reply.
	 */
	public void requestRebateInfo(FilterChain chain, RebateCallback callback) {
		this.listener = callback;
		UserInfo userInfo = UserSession.getUserInfo();
		if (userInfo != null) {
			ObtainRebateParams request = new ObtainRebateParams();

			request.setToken(userInfo.getToken());
			request.setCpidOrId(userInfo.getCpidOrId());
			PayRequestSender.getInstance().sendPayRequest(this.activity, request, chain, this);
		} else {
			Toast.makeText(this.activity, "用户未登录!", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
	}

	public void requestRebateInfoForType(FilterChain chain, int type, RebateCallback callback) {
		this.listener = callback;
		UserInfo userInfo = UserSession.getUserInfo();
		if (userInfo != null) {
			ObtainRebateParams request = new ObtainRebateParams();

			request.setToken(userInfo.getToken());
			request.setCpidOrId(userInfo.getCpidOrId());
			request.setType(type);
			PayRequestSender.getInstance().sendPayRequest(this.activity, request, chain, this);
		} else {
			Toast.makeText(this.activity, "用户未登录!", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
	}

	@Override
	public void onSuccess(String response) {
		RebateInfo info = null;
		try {
			JSONObject result = parseRebateResponse(response);
			info = RebateInfo.fromJson(result);
			if (this.listener != null) {
				this.listener.onRebateInfo(info);
			}
		} catch (JSONException e) {
			// A reply that does not parse, or that does not yield a RebateInfo, goes to
			// onRebateFailed instead of onRebateInfo.
			AppLogger.logDebug("GetRebateRequest", "获取充返活动失败!");
			if (this.listener != null)
				this.listener.onRebateFailed(info);
		}
	}
}
