/*
 * Builds the JSON body for the phone_register call from MobileRegisterParams, always writing
 * mobile, password and code into the inherited jsonParams.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.MobileRegisterParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class MobileRegisterRequest extends BaseAccountRequest
{

	public MobileRegisterRequest(@NonNull MobileRegisterParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "MobileRegisterRequest";
	}
	
	@Override
	public String getActionName()
	{
		return "phone_register";
	}
	
	@Override
	protected String getPath()
	{
		return "phone_register";
	}

	@Override
	protected String getDescription()
	{
		return "user register";
	}

	@Override
	protected String getParamsJson()
	{
		// Stays empty if a put throws JSONException; the error goes to AppLogger and the empty
		// string is returned.
		String json = "";
		try
		{
			jsonParams.put("mobile", ((MobileRegisterParams)params).getMobile());
			jsonParams.put("password", ((MobileRegisterParams)params).getPassword());
			jsonParams.put("code", ((MobileRegisterParams)params).getCode());

			json = jsonParams.toString();

			// Logs through android.util.Log at info level instead of AppLogger, and logs only the
			// method name, not the body.
			if(DebugConfig.isDebug())
			{
				Log.i("MobileRegisterRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("MobileRegisterRequest", "getParamsJson()", e);
		}
		return json;
	}
}
