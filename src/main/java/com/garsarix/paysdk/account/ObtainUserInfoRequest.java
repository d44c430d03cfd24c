/*
 * Builds the JSON body for the get_user_info call from ObtainUserInfoParams, writing account and
 * token into the inherited jsonParams. RequestManager.requestUserInfo fills those params from
 * UserSession, and UserInfoCallback handles the reply.
 */
package com.garsarix.paysdk.account;

import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class ObtainUserInfoRequest extends BaseAccountRequest
{

	public ObtainUserInfoRequest(ObtainUserInfoParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "ObtainUserInfoRequest";
	}

	@Override
	public String getActionName()
	{
		return "get_user_info";
	}

	@Override
	protected String getPath()
	{
		return "get_user_info";
	}

	@Override
	protected String getDescription()
	{
		return "Obtain User Info";
	}

	@Override
	protected String getParamsJson()
	{
		// Returned empty when a put throws JSONException, after the error is printed and logged.
		String json = "";
		try
		{
			jsonParams.put("account", ((ObtainUserInfoParams)params).getAccount());
			jsonParams.put("token", ((ObtainUserInfoParams)params).getToken());

			json = jsonParams.toString();

			// Only the method name is logged in debug builds.
			if(DebugConfig.isDebug())
			{
				AppLogger.logDebug("ObtainUserInfoRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("ObtainUserInfoRequest", "getParamsJson()", e);
		}
		return json;
	}

}
