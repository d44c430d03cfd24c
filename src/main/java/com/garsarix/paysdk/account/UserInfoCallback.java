/*
 * Handles the get_user_info reply. On result code 1000 it converts the data into GetUserInfoData
 * and replaces the user info held by UserSession; other codes and parse errors are only logged.
 */
package com.garsarix.paysdk.account;

import android.content.Context;

import com.garsarix.paysdk.databean.GetUserInfoData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements TextCallback
{
	final RequestManager owner;
	final Context context;
	
	UserInfoCallback(RequestManager owner, Context context)
	{
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void onFailure(int errorCode, String errorMessage)
	{
		// A failed request leaves UserSession unchanged.
		LogUtil2.debugWithCaller("onResponseError : " + errorMessage);
	}
	
	@Override
	public void onSuccess(String result)
	{
		try
		{
			ResponseResult response = ResultParser.parseResult(context, result);
			if(response.getCode() == 1000)
			{
				// Expects the response data to be a JSONObject; when fromJson returns null, the
				// session keeps its previous user info.
				GetUserInfoData userData = GetUserInfoData.fromJson((JSONObject)response.getData());
				if(userData != null)
				{
					UserSession.setUserInfo(userData.getUserInfo());
					LogUtil2.debugWithCaller("userData::\n" + userData.toString());
				}
			}
			else
			{
				LogUtil2.debugWithCaller(response.getMessage());
			}

		}
		catch(JSONException e)
		{
			LogUtil2.debugWithThrowable("refreshUserInfo , JSONException", e);
		}
	}
}
