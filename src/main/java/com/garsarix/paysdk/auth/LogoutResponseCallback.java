/*
 * Handles the text reply to a logout request and reports each outcome to the owning
 * PayInsideCaller, always with the same activity. A network failure goes to notifyLoginFailed with
 * the transport's code. A reply that fails to parse also goes to notifyLoginFailed, with code -1.
 * Result codes 1000 or 1003 count as a successful logout, and any other code is passed to
 * notifyResultError.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;

import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.enter.LogUtil;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class LogoutResponseCallback implements TextCallback {
	final PayInsideCaller owner;
	final Activity activity;

	LogoutResponseCallback(PayInsideCaller owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		// The detailed log is written only when debug mode is on, but the owner is notified either
		// way.
		if (DebugConfig.isDebug()) {
			AppLogger.logDebug("PayInsideCaller", "onResponseError(): errorCode = "
					+ errorCode + ": errorMessage = " + errorMessage);
		}
		LogUtil.e("注销请求结束且网络网络错误");
		owner.notifyLoginFailed(activity, errorCode, errorMessage);
	}

	@Override
	public void onSuccess(String response) {
		try {
			ResponseResult result = ResultParser.parseResult(activity, response);
			if (result.getCode() == 1000
					|| result.getCode() == 1003) {
                LogUtil.i("注销请求结束且成功");
				owner.onLogoutSuccess(activity);
            } else {
                LogUtil.i("注销请求结束且业务逻辑错误");
                owner.notifyResultError(activity, result);
            }
		} catch (JSONException e) {
			e.printStackTrace();
			if (DebugConfig.isDebug()) {
				AppLogger.logDebugWithThrowable("PayInsideCaller", "onResponseSucceed : ", e);
			}
            LogUtil.e("注销请求结束且数据解析错误");
			// -1 marks a local parse failure, not a code from the server, and the exception's
			// message becomes the error text.
			owner.notifyLoginFailed(activity, -1, e.getMessage());
		}
	}
}
