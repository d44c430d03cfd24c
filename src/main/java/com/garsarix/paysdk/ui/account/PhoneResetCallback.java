/*
 * Handles the reply to the lost-password request sent by
 * RetrievePasswordPhoneFragment.submitPasswordReset. A failure shows a generic fail toast and logs
 * details only in debug builds. A parsed reply with code 1000 reports action 6003 to the
 * fragment's listener, and any other code shows the server's message.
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

class PhoneResetCallback implements TextCallback
{
	final RetrievePasswordPhoneFragment owner;
	
	PhoneResetCallback(RetrievePasswordPhoneFragment rf)
	{
		this.owner = rf;
	}

	@Override
	public void onFailure(int arg0, String arg1)
    {
        if(DebugConfig.isDebug())
        {
        	AppLogger.logDebug("PasswordPhoneFrag", "onResponseError(): errorCode = " + arg0 + ": errorMessage = " + arg1);
        }
        UserUtils.showToast(owner.activity, owner.activity.getString(R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String arg0)
    {
        ResponseResult responseInfoResult = null;
        try
        {
            responseInfoResult = ResultParser.parseResult(owner.activity, arg0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if(DebugConfig.isDebug())
            {
            	AppLogger.logDebugWithThrowable("PasswordPhoneFrag", "onResponseSucceed : ", e);
            }
        }
        // If parsing throws, the result stays null and the reply is dropped without any toast or
        // listener call.
        if (responseInfoResult == null)
        {
            return;
        }
        if(responseInfoResult.getCode() == 1000)
        {
            // Only the action code 6003 is passed; the data argument is null.
            owner.listener.onDataReceived(6003, null);
        }
        else
        {
            UserUtils.showToast(owner.activity, responseInfoResult.getMessage());
        }
    }
}
