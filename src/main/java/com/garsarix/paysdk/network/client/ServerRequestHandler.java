/*
 * Declares the request-sending contract behind ServerRequestSender, with one sendRequest overload
 * per parameter class plus sendDeferredRequest for AccountInfo. ServerRequestSender installs an
 * AccountRequestDispatcher as the implementation and forwards each call to it unchanged. Overloads
 * are chosen at compile time by the request's declared type, and every one except the
 * DataStatisticsParams overload takes a TextCallback followed by a FilterChain.
 */
package com.garsarix.paysdk.network.client;

import android.content.Context;

import com.garsarix.paysdk.network.params.account.MobileBindParams;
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
import com.garsarix.paysdk.network.params.account.MobileRegisterParams;
import com.garsarix.paysdk.network.params.account.ModifyPasswordParams;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.network.params.account.RealNameAuthParams;
import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.g.request.FilterChain;

public interface ServerRequestHandler {
	
	/**
	 * The TextCallback comes before the FilterChain here, the reverse of the order
	 * PayRequestHandler uses.
	 */
	void sendRequest(Context context, AccountUpgradeParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, MobileBindParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, VerifyCodeRequest request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, BindRequest request, TextCallback callback, FilterChain filterChain);
	
	/**
	 * The only overload without a callback or filter chain, so the caller gets no success or
	 * failure notice; the implementation alone decides what happens to the result.
	 */
	void sendRequest(Context context, DataStatisticsParams request);
	
	void sendRequest(Context context, Fast3rdLoginParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, GuestLoginParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, InitParams request, TextCallback callback, FilterChain filterChain);
	
	/**
	 * AccountInfo has two entry points with identical parameters, this one and
	 * sendDeferredRequest, so the caller picks between them by method name, not by argument type.
	 */
	void sendRequest(Context context, AccountInfo request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, LogoutParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, LostPasswordParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, MobileRegisterParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, ModifyPasswordParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, AuthInfoRequest request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, MessageListRequest request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, ObtainUserInfoParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, RealNameAuthParams request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, CommonRegisterRequest request, TextCallback callback, FilterChain filterChain);
	
	void sendRequest(Context context, MessageContentRequest request, TextCallback callback, FilterChain filterChain);
	
	/**
	 * Takes the same arguments as the AccountInfo sendRequest overload; how the two behave
	 * differently is decided entirely by the implementing class.
	 */
	void sendDeferredRequest(Context context, AccountInfo request, TextCallback callback, FilterChain filterChain);
}
