/*
 * Handles the server reply to a lost-password request sent from the email reset form. A transport
 * failure is logged in debug builds and shows a generic failure toast. A reply is parsed by
 * ResultParser: code 1000 reports action 6003 to the fragment's listener, and any other code shows
 * the server's message.
 */
package com.garsarix.paysdk.ui.account;

import android.util.Log;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;

class EmailResetCallback implements TextCallback {
	final EmailResetClickListener owner;
	
	EmailResetCallback(EmailResetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int errCode, String errorString) {
		if (DebugConfig.isDebug()) {
			Log.e("PasswordEmailFragment", "onResponseError(): errorCode = " + errCode + ": errorMessage = " + errorString);
		}
		UserUtils.showToast(owner.owner.activity, owner.owner.activity.getString(R.string.user_login_fail_hint));
	}
	
	@Override
	public void onSuccess(String arg0) {
		ResponseResult responseInfoResult = null;
        try
        {
            responseInfoResult = ResultParser.parseResult(owner.owner.activity, arg0);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if(DebugConfig.isDebug())
            {
            	AppLogger.logDebugWithThrowable("PasswordEmailFragment", "onResponseSucceed : ", e);
            }
        }
        // A JSONException above leaves the result null, so the method returns without any toast or
        // listener call.
        if (responseInfoResult == null)
        {
            return;
        }
        if(responseInfoResult.getCode() == 1000)
        {
        	owner.owner.listener.onDataReceived(6003, null);
        }
        else
        {
        	UserUtils.showToast(owner.owner.activity, responseInfoResult.getMessage());
        }
	}
}
