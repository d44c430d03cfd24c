/*
 * Turns the order-query reply into one result on the host's OnQueryOrderListener. A network error
 * or unparsable body becomes a failure, with -1 mapped to 50001. return_code 1000 with a result
 * object goes to PayInsideCaller.handleQueryResult, and every other code is reported as a failure
 * carrying that code. Code 1003 clears the session through handleAccountReplaced first.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;

import com.garsarix.paysdk.cpapi.OnQueryOrderListener;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class QueryOrderCallback implements TextCallback {

	final PayInsideCaller owner;

	final OnQueryOrderListener listener;

	final String orderNo;

	final Activity activity;

	QueryOrderCallback(PayInsideCaller owner, OnQueryOrderListener listener, String orderNo, Activity activity) {
		this.owner = owner;
		this.listener = listener;
		this.orderNo = orderNo;
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		// onSuccess passes -1 itself on a JSON error, so both that case and a transport -1 become
		// 50001.
		if (errorCode == -1) {
			errorCode = 50001;
		}
		owner.notifyQueryFailed(errorCode, errorMessage, listener, orderNo);
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getInt throws if return_code is missing; the catch then reports 50001.
			int code = jsonObject.getInt("return_code");
			// A 1000 reply without a result object falls through to the final else and is reported
			// as failure code 1000.
			if (code == 1000 && jsonObject.has("result")) {
				owner.handleQueryResult(jsonObject.getJSONObject("result"), listener, orderNo);
			} else if (owner.isSessionInvalid(code)) {
				// getString throws when error_message is absent, which turns this reply into a
				// 50001 failure; the final branch uses optString, which does not throw.
				owner.notifyQueryFailed(code, jsonObject.getString("error_message"), listener,
						orderNo);
			} else if (code == 1003) {
				// Runs before the failure is reported, so the stored user is already cleared when
				// the listener is called.
				owner.handleAccountReplaced(activity);
				owner.notifyQueryFailed(code, jsonObject.getString("error_message"), listener,
						orderNo);
			} else {
				owner.notifyQueryFailed(code, jsonObject.optString("error_message"), listener,
						orderNo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("PayInsideCaller", "response-jsonErr-doFilter", e);
			onFailure(-1, e.getMessage());
		}
	}

}
