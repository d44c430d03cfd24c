/*
 * Sends account requests that rely on the current UserSession. reportMessageRead posts a
 * message-read notice with a MessageReadCallback, which on success calls requestUserInfo; its
 * UserInfoCallback then stores the fresh user info back in UserSession. Both methods read account
 * and token from UserSession.getUserInfo() without a null check, so the session must already hold
 * user info.
 */
package com.garsarix.paysdk.account;

import android.content.Context;

import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.params.account.MessageContentRequest;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.util.LogUtil2;

public class RequestManager
{
	RequestManager()
	{

	}
	
	public static RequestManager getInstance()
	{
		return RequestManagerHolder.INSTANCE;
	}
	
	/**
	 * 刷新用户信息
	 */
	final void requestUserInfo(Context context, FilterChain listener)
	{
		ObtainUserInfoParams params = new ObtainUserInfoParams();
		params.setAccount(UserSession.getUserInfo().getAccount());
		params.setToken(UserSession.getUserInfo().getToken());
		
		// The caller's FilterChain goes to sendRequest here, whereas reportMessageRead passes null
		// and keeps the chain only for this follow-up.
		ServerRequestSender.getInstance().sendRequest(context, params, new UserInfoCallback(this, context), listener);
	}
	
	public void reportMessageRead(Context context, ImageTextMessageContent data, int behavior, FilterChain listener)
	{
		// data is dereferenced here first, so a null message throws before anything is sent.
		LogUtil2.debugWithCaller("通知服务器消息已读 ：id = " + data.getId() + " ,content = " + data.getContent());
		
		MessageContentRequest params = new MessageContentRequest();
		params.setAccount(UserSession.getUserInfo().getAccount());
		params.setToken(UserSession.getUserInfo().getToken());
		params.setMessageId(data.getId());
		params.setBehavior(behavior);
		
		ServerRequestSender.getInstance().sendRequest(context, params, new MessageReadCallback(this, context, listener), null);
	}
	
}
