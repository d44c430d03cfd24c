/*
 * Handles the server reply to a message-read report. On result code 1000 it asks its
 * RequestManager to refresh the user info, passing on the FilterChain it was built with; any other
 * code is only logged.
 */
package com.garsarix.paysdk.account;

import android.content.Context;

import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class MessageReadCallback implements TextCallback
{
	final RequestManager owner;
	final Context context;
	/**
	 * Not used for the read report itself; it is handed only to the follow-up user-info request.
	 */
	final FilterChain listener;
	
	MessageReadCallback(RequestManager owner, Context context, FilterChain listener)
	{
		this.owner = owner;
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void onFailure(int errorCode, String errorMessage)
	{
		// Transport failures are only logged, so no user-info refresh follows.
		LogUtil2.debugWithCaller("onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
	}
	
	@Override
	public void onSuccess(String result)
	{
		try
		{
			ResponseResult response = ResultParser.parseResult(context, result);
			if(response.getCode() == 1000)
			{
				owner.requestUserInfo(context, listener);
			}
			else
			{
				LogUtil2.debugWithCaller("notifyServerMessageState() "
				                         + "stateCode = " + response.getCode()
				                         + " errorMessage = " + response.getMessage());
			}
		}
		catch(JSONException e)
		{
			LogUtil2.debugWithThrowable("onResponseSucceed() exception = ", e);
		}
	}
}
