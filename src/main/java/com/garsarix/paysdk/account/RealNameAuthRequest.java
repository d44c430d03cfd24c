/*
 * Builds the JSON body for the user_certified call from RealNameAuthParams. account and
 * certified_type are always present, and certified_type decides which other keys are added.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.RealNameAuthParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

final class RealNameAuthRequest extends BaseAccountRequest
{

	public RealNameAuthRequest(@NonNull RealNameAuthParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "RealNameAuthRequest";
	}

	@Override
	public String getActionName()
	{
		return "user_certified";
	}

	@Override
	protected String getPath()
	{
		return "user_certified";
	}

	@Override
	protected String getDescription()
	{
		return "RealNameAuthRequest";
	}

	@Override
	protected String getParamsJson()
	{
		// Left empty if a put throws JSONException, so the caller gets an empty body.
		String json = "";
		try
		{
			jsonParams.put("account", ((RealNameAuthParams)params).getAccount());
			jsonParams.put("certified_type", ((RealNameAuthParams)params).getCertifiedType());

			// certified_type 1 adds only code; 0 adds real_name and id_card_no instead. Any other
			// value, for example 2, sends just account and certified_type, since neither branch
			// matches.
			if(((RealNameAuthParams)params).getCertifiedType() == 1)
			{
				jsonParams.put("code", ((RealNameAuthParams)params).getCode());
			}
			if(((RealNameAuthParams)params).getCertifiedType() == 0)
			{
				jsonParams.put("real_name", ((RealNameAuthParams)params).getRealName());
				jsonParams.put("id_card_no", ((RealNameAuthParams)params).getIdCardNo());
			}

			json = jsonParams.toString();

			if(DebugConfig.isDebug())
			{
				// Logs only the method name, via android.util.Log, so the ID card number is not
				// written out.
				Log.i("RealNameAuthRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("RealNameAuthRequest", "getParamsJson()", e);
		}
		return json;
	}

}
