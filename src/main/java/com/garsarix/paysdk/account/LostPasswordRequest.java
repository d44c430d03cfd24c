/*
 * Builds the JSON body for the lost_password call. The phone-or-email value, the password and the
 * validation code from LostPasswordParams go into the inherited jsonParams, which is then
 * serialised.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.LostPasswordParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class LostPasswordRequest extends BaseAccountRequest
{

	public LostPasswordRequest(@NonNull LostPasswordParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		// This shortened name matches the log tag used below rather than the class name.
		return "LostPWDRequest";
	}

	@Override
	public String getActionName()
	{
		return "lost_password";
	}

	@Override
	protected String getPath()
	{
		return "lost_password";
	}

	@Override
	protected String getDescription()
	{
		return "Lost Password";
	}

	@Override
	protected String getParamsJson()
	{
		// Left empty when a put throws JSONException, so the caller receives an empty body string
		// instead of an exception.
		String json = "";
		try
		{
			jsonParams.put("phone_or_email", ((LostPasswordParams)params).getPhoneOrEmail());
			jsonParams.put("password", ((LostPasswordParams)params).getPassword());
			jsonParams.put("validation_code", ((LostPasswordParams)params).getValidationCode());

			json = jsonParams.toString();

			if(DebugConfig.isDebug())
			{
				AppLogger.logDebug("LostPWDRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("LostPWDRequest", "getParamsJson()", e);
		}
		return json;
	}

}
