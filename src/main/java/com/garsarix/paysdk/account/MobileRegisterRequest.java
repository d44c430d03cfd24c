package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.http.HttpResponse;
import com.garsarix.paysdk.net.model.params.MobileRegisterParams;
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
	
	/**
	 * These three overrides only delegate to the base class.
	 */
	@Override
	protected void handleResult(HttpResponse response)
	{
		super.handleResult(response);
	}

	@Override
	protected void handleResult(Object result)
	{
		// The cast assumes the result is a String; any other type throws ClassCastException. The
		// call goes to the String overload above.
		handleResult((String)result);
	}

	@Override
	protected void handleResult(String jsonString)
	{
		super.handleResult(jsonString);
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
		// Returned as "" when a put fails.
		String json = "";
		try
		{
			jsonParams.put("mobile", ((MobileRegisterParams)params).getMobile());
			jsonParams.put("password", ((MobileRegisterParams)params).getPassword());
			jsonParams.put("code", ((MobileRegisterParams)params).getCode());

			json = jsonParams.toString();

			if(DebugConfig.isDebug())
			{
				// Logs through android.util.Log rather than AppLogger, and only in debug mode.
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
