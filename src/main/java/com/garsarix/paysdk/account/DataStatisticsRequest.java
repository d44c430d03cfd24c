/*
 * Builds the JSON body for the client_action_log call. getParamsJson copies account, scene and
 * action from DataStatisticsParams into the inherited jsonParams, then addActionAttach gathers the
 * optional extras into a nested action_attach object before everything is serialised. The string
 * client_action_log serves as both the action name and the path. The base request class supplies
 * params, jsonParams and the sending logic.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.DataStatisticsParams;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class DataStatisticsRequest extends BaseAccountRequest
{

	public DataStatisticsRequest(@NonNull DataStatisticsParams params)
	{
		super(params);
	}

	@Override
	protected String getRequestName()
	{
		return "DataStatisticsRequest";
	}

	@Override
	public String getActionName()
	{
		return "client_action_log";
	}

	@Override
	protected String getPath()
	{
		return "client_action_log";
	}

	@Override
	protected String getDescription()
	{
		return "Data Statistics Request";
	}

	@Override
	protected String getParamsJson()
	{
		// Returns an empty string if any put throws JSONException, so callers get an empty body
		// rather than an exception.
		String json = "";
		try
		{
			jsonParams.put("account", ((DataStatisticsParams)params).getAccount());
			jsonParams.put("scene", ((DataStatisticsParams)params).getScene());
			jsonParams.put("action", ((DataStatisticsParams)params).getAction());

			// Must run before toString so that action_attach is part of the serialised body.
			addActionAttach();

			json = jsonParams.toString();
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("DataStatisticsRequest", "getParamsJson()", e);
		}
		return json;
	}

	/**
	 * Adds only the attached values that are set; -1 or null means "not set".
	 */
	private void addActionAttach() throws JSONException
	{
		// Each getter is checked against its own sentinel: the numeric fields use -1, while
		// floating_box_display_type and banner_msg_ids_show use null. A real value of -1 therefore
		// can never be sent for the numeric ones.
		JSONObject jo = new JSONObject();
		if(((DataStatisticsParams)params).getScreenDirection() != -1)
		{
			jo.put("screen_direction", ((DataStatisticsParams)params).getScreenDirection());
		}
		if(((DataStatisticsParams)params).getIsForceUp() != -1)
		{
			jo.put("is_force_up", ((DataStatisticsParams)params).getIsForceUp()); 
		}
		if(((DataStatisticsParams)params).getIsAutoLogin() != -1)
		{
			jo.put("is_auto_login", ((DataStatisticsParams)params).getIsAutoLogin());
		}
		if(((DataStatisticsParams)params).getMessageId() != -1)
		{
			jo.put("message_id", ((DataStatisticsParams)params).getMessageId());
		}
		if(((DataStatisticsParams)params).getMessageType() != -1)
		{
			jo.put("message_type", ((DataStatisticsParams)params).getMessageType());
		}
		if(((DataStatisticsParams)params).getFloatingBoxDisplayType() != null)
		{
			jo.put("floating_box_display_type", ((DataStatisticsParams)params).getFloatingBoxDisplayType());
		}
		if(((DataStatisticsParams)params).getGoToSafeCenterOrUpdatePwd() != -1)
		{
			jo.put("go_to_safe_center_or_update_pwd", ((DataStatisticsParams)params).getGoToSafeCenterOrUpdatePwd());
		}
		if(((DataStatisticsParams)params).getBannerMsgIdClick() != -1)
		{
			jo.put("banner_msg_id_click", ((DataStatisticsParams)params).getBannerMsgIdClick());
		}
		if(((DataStatisticsParams)params).getBannerMsgIdsShow() != null)
		{
			jo.put("banner_msg_ids_show", ((DataStatisticsParams)params).getBannerMsgIdsShow());
		}
		if(((DataStatisticsParams)params).getActivityType() != -1)
		{
			jo.put("activity_type", ((DataStatisticsParams)params).getActivityType());
		}
		if(((DataStatisticsParams)params).getOrderMoney() != -1)
		{
			jo.put("order_money", ((DataStatisticsParams)params).getOrderMoney());
		}
		if(((DataStatisticsParams)params).getPayType() != -1)
		{
			jo.put("pay_type", ((DataStatisticsParams)params).getPayType());
		}
		if(((DataStatisticsParams)params).getIsFixRechargeMoney() != -1)
		{
			jo.put("is_fix_recharge_money", ((DataStatisticsParams)params).getIsFixRechargeMoney());
		}
		if(((DataStatisticsParams)params).getIsCommonPayType() != -1)
		{
			jo.put("is_common_pay_type", ((DataStatisticsParams)params).getIsCommonPayType());
		}
		if(((DataStatisticsParams)params).getQuickPayType() != -1)
		{
			jo.put("quick_pay_type", ((DataStatisticsParams)params).getQuickPayType());
		}

		// action_attach is always written, as an empty object when nothing is set. For example,
		// with only order_money 600 and pay_type 2 set, it becomes an object holding just those
		// two keys.
		jsonParams.put("action_attach", jo);
	}

}
