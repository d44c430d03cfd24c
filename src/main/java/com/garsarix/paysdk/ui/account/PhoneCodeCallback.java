/*
 * Handles the reply to the phone verification-code request from SendPhoneCodeClickListener. A
 * failure is logged only in debug builds and shown as a generic fail hint. A reply parsed with
 * code 1000 shows a success hint and posts PhoneCodeCountdownStarter to the UI thread; any other
 * code shows the server's message.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;

class PhoneCodeCallback implements TextCallback
{
	final SendPhoneCodeClickListener outer;
	
	PhoneCodeCallback(SendPhoneCodeClickListener h)
	{
		this.outer = h;
	}
	
	@Override
	public void onFailure(int arg0, String arg1)
    {
        if(DebugConfig.isDebug())
        {
        	AppLogger.logDebug("PasswordPhoneFrag", "onResponseError(): errorCode = " + arg0 + ": errorMessage = " + arg1);
        }
        String responseInfo = outer.owner.activity.getString(R.string.get_check_code_fail_hint);
        UserUtils.showToast(outer.owner.activity, responseInfo);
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
            if(DebugConfig.isDebug())
            {
            	AppLogger.logDebugWithThrowable("PasswordPhoneFrag", "onResponseSucceed : ", e);
            }
        }
        // A JSONException leaves the result null, so there is no toast, no countdown, and the send
        // button is left as it was.
        if (responseInfoResult == null)
        {
            return;
        }
        String msg;
        if (responseInfoResult.getCode() == 1000)
        {
            msg = outer.owner.activity.getString(R.string.get_check_code_success_hint);

            // Posted to the UI thread because the starter disables the button and starts the
            // timer.
            outer.owner.activity.runOnUiThread(new PhoneCodeCountdownStarter(this));
        }
        else
        {
            msg = responseInfoResult.getMessage();
        }
        UserUtils.showToast(outer.owner.activity, msg);
    }
}
