/*
 * Builds the JSON body for the get_third_fast_login_auth_info call, which carries only the
 * third_auth_type taken from AuthInfoRequest.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.AuthInfoRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class Obtain3rdFastAuthRequest extends BaseAccountRequest
{

	public Obtain3rdFastAuthRequest(@NonNull AuthInfoRequest params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "Obtain3rdFastAuthRequest";
	}

	@Override
	public String getActionName()
	{
		return "get_third_fast_login_auth_info";
	}

	@Override
	protected String getPath()
	{
		return "get_third_fast_login_auth_info";
	}

	@Override
	protected String getDescription()
	{
		return "Get 3rd fast login info";
	}

	@Override
	protected String getParamsJson()
	{
		// Remains empty if the put throws JSONException, and that empty string is what the caller
		// gets.
		String json = "";
		try
		{
			jsonParams.put("third_auth_type", ((AuthInfoRequest)params).getThirdAuthType());

			json = jsonParams.toString();

			if(DebugConfig.isDebug())
			{
				// The full body is logged in debug builds; it holds only third_auth_type, the same
				// key Fast3rdLoginRequest also sends.
				AppLogger.logDebug("Obtain3rdFastAuthRequest", "getParamsJson()\n" + json);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("Obtain3rdFastAuthRequest", "getParamsJson()", e);
		}
		return json;
	}

}
