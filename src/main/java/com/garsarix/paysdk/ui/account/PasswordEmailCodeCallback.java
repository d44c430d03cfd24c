/*
 * Handles the reply to a request for an email verification code. A failure is logged in debug
 * builds and toasts a generic fail hint. A parsed reply with code 1000 toasts a success hint and
 * posts an EmailCodeCountdownStarter to the UI thread; any other code toasts the server's message.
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

class PasswordEmailCodeCallback implements TextCallback
{
	final VerifyCodeClickListener outer;
	
	PasswordEmailCodeCallback(VerifyCodeClickListener go)
	{
		this.outer = go;
	}

	@Override
	public void onFailure(int errCode, String errorString)
    {
    	if(DebugConfig.isDebug())
    	{
        Log.e("PasswordEmailFragment", "onResponseError(): errorCode = " + errCode + ": errorMessage = " + errorString);
    	}
        String msg = outer.owner.activity.getString(R.string.get_check_code_fail_hint);
        UserUtils.showToast(outer.owner.activity, msg);
    }

    @Override
    public void onSuccess(String arg0)
    {
        ResponseResult responseInfoResult = null;
        try
        {
            responseInfoResult = ResultParser.parseResult(outer.owner.activity, arg0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Unlike the other callbacks in this package, this throwable log is not gated on the
            // debug flag.
            AppLogger.logDebugWithThrowable("PasswordEmailFragment", "onResponseSucceed : ", e);
        }
        // A JSONException leaves the result null, so no toast appears and no countdown starts.
        if (responseInfoResult == null)
        {
            return;
        }
        String msg;
        if (responseInfoResult.getCode() == 1000)
        {
            msg = outer.owner.activity.getString(R.string.get_check_code_success_hint);

            // runOnUiThread makes sure the button and timer are touched on the UI thread, whatever
            // thread delivers this callback.
            outer.owner.activity.runOnUiThread(new EmailCodeCountdownStarter(this));

        }
        else
        {
            msg = responseInfoResult.getMessage();
        }
        UserUtils.showToast(outer.owner.activity, msg);
    }
}
