/*
 * Builds the JSON body for the modify_password call. It writes old_password, new_password,
 * account, validation_code and token from ModifyPasswordParams into the inherited jsonParams, and
 * all five keys are always put.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.ModifyPasswordParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class ModifyPasswordRequest extends BaseAccountRequest
{

	public ModifyPasswordRequest(@NonNull ModifyPasswordParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		// This shortened name is reused as the log tag in getParamsJson.
		return "ModifyPWDRequest";
	}

	@Override
	public String getActionName()
	{
		return "modify_password";
	}

	@Override
	protected String getPath()
	{
		return "modify_password";
	}

	@Override
	protected String getDescription()
	{
		return "modigy password";
	}

	@Override
	protected String getParamsJson()
	{
		// Returned empty if any of the five puts throws JSONException.
		String json = "";
		try
		{
			jsonParams.put("old_password", ((ModifyPasswordParams)params).getOldPassword());
			jsonParams.put("new_password", ((ModifyPasswordParams)params).getNewPassword());
			jsonParams.put("account", ((ModifyPasswordParams)params).getAccount());
			jsonParams.put("validation_code", ((ModifyPasswordParams)params).getValidationCode());
			jsonParams.put("token", ((ModifyPasswordParams)params).getToken());

			json = jsonParams.toString();

			// In debug builds only the method name is logged, so neither password reaches the log.
			if(DebugConfig.isDebug())
			{
				AppLogger.logDebug("ModifyPWDRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("ModifyPWDRequest", "getParamsJson()", e);
		}
		return json;
	}

}
