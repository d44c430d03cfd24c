/*
 * Builds the JSON body for the init call by adding the is_test flag from InitParams to the
 * inherited jsonParams.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.InitParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class InitRequest extends BaseAccountRequest
{

	public InitRequest(@NonNull InitParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "InitRequest";
	}

	@Override
	public String getActionName()
	{
		return "init";
	}

	@Override
	protected String getPath()
	{
		return "init";
	}

	@Override
	protected String getDescription()
	{
		return "Initial Request";
	}

	@Override
	protected String getParamsJson()
	{
		// Stays empty if the put throws JSONException, which is then logged and swallowed.
		String json = "";
		try
		{
			jsonParams.put("is_test", ((InitParams)params).getIsTest());

			json = jsonParams.toString();

			// Unlike most requests here, debug builds log the full serialised body, not just the
			// method name.
			if(DebugConfig.isDebug())
			{
				AppLogger.logDebug("InitRequest", "getParamsJson()\n" + json);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("InitRequest", "getParamsJson()", e);
		}
		return json;
	}

}
