/*
 * Builds the JSON body for the logout call by writing the account and token from LogoutParams into
 * the inherited jsonParams.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.LogoutParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class LogoutRequest extends BaseAccountRequest
{

	public LogoutRequest(@NonNull LogoutParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "LogoutRequest";
	}

	@Override
	public String getActionName()
	{
		return "logout";
	}

	@Override
	protected String getPath()
	{
		return "logout";
	}

	@Override
	protected String getDescription()
	{
		return "Logout Request";
	}

	@Override
	protected String getParamsJson()
	{
		// Returned as empty if either put throws JSONException; the exception is printed and
		// logged, not rethrown.
		String json = "";
		try
		{
			jsonParams.put("account", ((LogoutParams)params).getAccount());
			jsonParams.put("token", ((LogoutParams)params).getToken());

			json = jsonParams.toString();

			// Debug builds log only the method name, so the token never appears in this log line.
			if(DebugConfig.isDebug())
			{
				AppLogger.logDebug("LogoutRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("LogoutRequest", "getParamsJson()", e);
		}
		return json;
	}

}
