/*
 * Builds the JSON body for the login call from AccountInfo; account, password and token are always
 * written into the inherited jsonParams and serialised.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.AccountInfo;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class LoginRequest extends BaseAccountRequest
{

	public LoginRequest(@NonNull AccountInfo params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		// The same spelling is used as the log tag in getParamsJson.
		return "LogingRequest";
	}

	@Override
	public String getActionName()
	{
		return "login";
	}

	@Override
	protected String getPath()
	{
		return "login";
	}

	@Override
	protected String getDescription()
	{
		return "Login Request";
	}

	@Override
	protected String getParamsJson()
	{
		String json = "";
		try
		{
			jsonParams.put("account", ((AccountInfo)params).getAccount());
			jsonParams.put("password", ((AccountInfo)params).getPassword());
			jsonParams.put("token", ((AccountInfo)params).getToken());

			json = jsonParams.toString();

			// Debug builds log only the method name; the body, which holds the password and token,
			// is not written to the log.
			if(DebugConfig.isDebug())
			{
				AppLogger.logDebug("LogingRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("LogingRequest", "getParamsJson()", e);
		}
		return json;
	}

}
