/*
 * Builds the JSON body for the get_message_list call; account, message_status, page_no and token
 * from MessageListRequest are all put into the inherited jsonParams.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.MessageListRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

class ObtainMsgListRequest extends BaseAccountRequest
{

	public ObtainMsgListRequest(@NonNull MessageListRequest params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "ObtainMsgListRequest";
	}

	@Override
	public String getActionName()
	{
		return "get_message_list";
	}

	@Override
	protected String getPath()
	{
		return "get_message_list";
	}

	@Override
	protected String getDescription()
	{
		return "Get Message List";
	}

	@Override
	protected String getParamsJson()
	{
		String json = "";
		try
		{
			jsonParams.put("account", ((MessageListRequest)params).getAccount());
			jsonParams.put("message_status", ((MessageListRequest)params).getMessageStatus());
			jsonParams.put("page_no", ((MessageListRequest)params).getPageNo());
			jsonParams.put("token", ((MessageListRequest)params).getToken());
			// Serialised only after all four puts succeed. A JSONException on any of them skips
			// this step, and the method returns an empty string.
			json = jsonParams.toString();

			// Debug builds log just the method name, not the token.
			if(DebugConfig.isDebug())
			{
				AppLogger.logDebug("ObtainMsgListRequest", "getParamsJson()");
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("ObtainMsgListRequest", "getParamsJson()", e);
		}
		return json;
	}

}
