/*
 * Builds the JSON body for the third_fast_login call from Fast3rdLoginParams. third_auth_type is
 * always sent, while auth_result, target_id and authcode are added only when their strings are
 * non-empty.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.garsarix.paysdk.network.params.account.Fast3rdLoginParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

class Fast3rdLoginRequest extends BaseAccountRequest
{

	public Fast3rdLoginRequest(@NonNull Fast3rdLoginParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "Fast3rdLoginRequest";
	}

	@Override
	public String getActionName()
	{
		return "third_fast_login";
	}

	@Override
	protected String getPath()
	{
		return "third_fast_login";
	}

	@Override
	protected String getDescription()
	{
		return "3rd Fast Login Request";
	}

	@Override
	protected String getParamsJson()
	{
		String json = "";
		try
		{
			jsonParams.put("third_auth_type", ((Fast3rdLoginParams)params).getThirdAuthType());

			// TextUtils.isEmpty is true for both null and an empty string, so either case leaves
			// the key out. The auth result string is parsed and nested as a JSON object rather
			// than sent as a string. If it is not valid JSON, the constructor throws and
			// getParamsJson returns an empty string.
			if(!TextUtils.isEmpty(((Fast3rdLoginParams)params).getAuthResult()))
			{
				JSONObject jsonAuthResult = new JSONObject(((Fast3rdLoginParams)params).getAuthResult());
				jsonParams.put("auth_result", jsonAuthResult);
			}
			if(!TextUtils.isEmpty(((Fast3rdLoginParams)params).getTargetId()))
			{
				jsonParams.put("target_id", ((Fast3rdLoginParams)params).getTargetId());
			}
			if(!TextUtils.isEmpty(((Fast3rdLoginParams)params).getAuthCode()))
			{
				jsonParams.put("authcode", ((Fast3rdLoginParams)params).getAuthCode());
			}

			json = jsonParams.toString();

			if(DebugConfig.isDebug())
			{
				AppLogger.logDebug("Fast3rdLoginRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("Fast3rdLoginRequest", "getParamsJson()", e);
		}
		return json;
	}

}
