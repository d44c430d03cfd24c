/*
 * Turns each kind of account parameter object into its matching request wrapper and hands the
 * built request to the shared Volley queue. Java picks the overload from the compile-time type of
 * the params argument, so the static type decides which wrapper is used, not the runtime object.
 * Every method except the statistics one follows the same order: construct the wrapper, attach the
 * caller's TextCallback and FilterChain, call buildRequest(), and add the result to the queue from
 * VolleyManager.getInstance(context). The dispatcher has no fields, so one instance can serve any
 * number of calls.
 */
package com.garsarix.paysdk.account;

import android.content.Context;

import com.garsarix.paysdk.network.client.ServerRequestHandler;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.AccountInfo;
import com.garsarix.paysdk.network.params.account.AccountUpgradeParams;
import com.garsarix.paysdk.network.params.account.AuthInfoRequest;
import com.garsarix.paysdk.network.params.account.BindRequest;
import com.garsarix.paysdk.network.params.account.CommonRegisterRequest;
import com.garsarix.paysdk.network.params.account.DataStatisticsParams;
import com.garsarix.paysdk.network.params.account.Fast3rdLoginParams;
import com.garsarix.paysdk.network.params.account.GuestLoginParams;
import com.garsarix.paysdk.network.params.account.InitParams;
import com.garsarix.paysdk.network.params.account.LogoutParams;
import com.garsarix.paysdk.network.params.account.LostPasswordParams;
import com.garsarix.paysdk.network.params.account.MessageContentRequest;
import com.garsarix.paysdk.network.params.account.MessageListRequest;
import com.garsarix.paysdk.network.params.account.MobileBindParams;
import com.garsarix.paysdk.network.params.account.MobileRegisterParams;
import com.garsarix.paysdk.network.params.account.ModifyPasswordParams;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.network.params.account.RealNameAuthParams;
import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.g.request.VolleyManager;

/**
 * 账号服务请求分发器
 */
public class AccountRequestDispatcher implements ServerRequestHandler {

	@Override
	public void sendRequest(Context context, AccountUpgradeParams params, TextCallback textCallback,
							FilterChain filterChain) {
		// For an account upgrade, the wrapper reads account, type, token and password from these
		// params when it builds its JSON body.
		AccountUpgradeRequest clientRequest = new AccountUpgradeRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		// buildRequest() is called only after the callback and filter chain are attached. The
		// queue is looked up from the given context on each call rather than kept in a field.
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, MobileBindParams params, TextCallback textCallback,
							FilterChain filterChain) {
		// MobileBindRequest sends phone_or_email, account, validation_code and token taken from
		// these params.
		MobileBindRequest clientRequest = new MobileBindRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, VerifyCodeRequest params, TextCallback textCallback,
							FilterChain filterChain) {
		// VerifyCodeRequest params go through SendCheckCodeRequest. The two names differ, so trace
		// this call by the wrapper class.
		SendCheckCodeRequest clientRequest = new SendCheckCodeRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, BindRequest params, TextCallback textCallback,
							FilterChain filterChain) {
		// Despite its type name, BindRequest is routed to the password check. CheckPasswordRequest
		// sends account, password and token from it.
		CheckPasswordRequest clientRequest = new CheckPasswordRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, DataStatisticsParams params) {
		// Statistics are queued without a callback or filter chain, so no result reaches the
		// caller through TextCallback from this call.
		DataStatisticsRequest clientRequest = new DataStatisticsRequest(params);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, Fast3rdLoginParams params, TextCallback textCallback,
							FilterChain filterChain) {
		Fast3rdLoginRequest clientRequest = new Fast3rdLoginRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, GuestLoginParams params, TextCallback textCallback,
							FilterChain filterChain) {
		GuestLoginRequest clientRequest = new GuestLoginRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, InitParams params, TextCallback textCallback,
							FilterChain filterChain) {
		InitRequest clientRequest = new InitRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, AccountInfo params, TextCallback textCallback,
							FilterChain filterChain) {
		// AccountInfo is also accepted by sendDeferredRequest below. This overload sends it as a
		// login instead of a token check.
		LoginRequest clientRequest = new LoginRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, LogoutParams params, TextCallback textCallback,
							FilterChain filterChain) {
		LogoutRequest clientRequest = new LogoutRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, LostPasswordParams params, TextCallback textCallback,
							FilterChain filterChain) {
		// The steps are the same as in the other overloads; only the local variable is named
		// differently.
		LostPasswordRequest client = new LostPasswordRequest(params);
		client.setCallback(textCallback);
		client.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(client.buildRequest());
	}

	@Override
	public void sendRequest(Context context, MobileRegisterParams params, TextCallback textCallback,
							FilterChain filterChain) {
		MobileRegisterRequest clientRequest = new MobileRegisterRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, ModifyPasswordParams params, TextCallback textCallback,
							FilterChain filterChain) {
		ModifyPasswordRequest clientRequest = new ModifyPasswordRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, AuthInfoRequest params, TextCallback textCallback,
							FilterChain filterChain) {
		// AuthInfoRequest is routed to Obtain3rdFastAuthRequest, not to the Fast3rdLoginRequest
		// used above.
		Obtain3rdFastAuthRequest clientRequest = new Obtain3rdFastAuthRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, MessageListRequest params, TextCallback textCallback,
							FilterChain filterChain) {
		// MessageListRequest goes to ObtainMsgListRequest, while MessageContentRequest further
		// down goes to a different wrapper.
		ObtainMsgListRequest clientRequest = new ObtainMsgListRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, ObtainUserInfoParams params, TextCallback textCallback,
							FilterChain filterChain) {
		ObtainUserInfoRequest clientRequest = new ObtainUserInfoRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, RealNameAuthParams params, TextCallback textCallback,
							FilterChain filterChain) {
		RealNameAuthRequest clientRequest = new RealNameAuthRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, CommonRegisterRequest params, TextCallback textCallback,
							FilterChain filterChain) {
		// CommonRegisterRequest goes to StandardRegisterRequest; MobileRegisterParams above takes
		// the separate MobileRegisterRequest path.
		StandardRegisterRequest clientRequest = new StandardRegisterRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendRequest(Context context, MessageContentRequest params, TextCallback textCallback,
							FilterChain filterChain) {
		// MessageContentRequest is sent through UpdateMsgStatusRequest, so this overload and the
		// list overload hit different wrappers.
		UpdateMsgStatusRequest clientRequest = new UpdateMsgStatusRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendDeferredRequest(Context context, AccountInfo params, TextCallback textCallback,
									FilterChain filterChain) {
		// This uses the same AccountInfo type as the login overload, but it builds a
		// CheckCloudTokenRequest, which sends only account and token. In this code it is queued at
		// once, exactly like the other overloads, with nothing delaying it.
		CheckCloudTokenRequest clientRequest = new CheckCloudTokenRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

}
