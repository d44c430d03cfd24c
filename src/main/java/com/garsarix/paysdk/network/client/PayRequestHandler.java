/*
 * Declares the contract for sending payment and order requests: one sendPayRequest overload per
 * request parameter type, each taking an Android Context, the request object, a FilterChain and a
 * TextCallback that receives the text reply or a failure code and message. PayRequestSender holds
 * one implementation, an OrderRequestDispatcher, and forwards each call to it unchanged. The
 * overloads differ only in the request's type, so the compiler picks the method from the declared
 * type of the argument, and callers must pass the concrete parameter class rather than a common
 * supertype.
 */
package com.garsarix.paysdk.network.client;

import android.content.Context;

import com.garsarix.paysdk.network.params.account.GetFitVoucherParams;
import com.garsarix.paysdk.network.params.account.GetPayListParams;
import com.garsarix.paysdk.network.params.account.ObtainRebateParams;
import com.garsarix.paysdk.network.params.account.QueryOrderParams;
import com.garsarix.paysdk.network.params.account.AliNoPwdPayParams;
import com.garsarix.paysdk.network.params.account.CheckAliNoPwdAuthParams;
import com.garsarix.paysdk.network.params.account.GetAliNoPwdAuthSignParams;
import com.garsarix.paysdk.network.params.account.ObtainPropsParams;
import com.garsarix.paysdk.network.params.account.BackMoneyRequest;
import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.network.params.account.FreePaymentRequest;
import com.garsarix.paysdk.network.params.account.PayListRequest;
import com.garsarix.paysdk.network.params.account.RechargeRequest;
import com.garsarix.paysdk.network.params.account.VoucherListRequest;
import com.garsarix.paysdk.network.params.account.VoucherRequest;
import com.garsarix.paysdk.g.request.FilterChain;

public interface PayRequestHandler {
	
	/**
	 * Argument order here is request, then FilterChain, then TextCallback; ServerRequestHandler
	 * takes the callback before the filter chain, so the two cannot be swapped blindly when moving
	 * a request type between them.
	 */
	void sendPayRequest(Context context, AliNoPwdPayParams request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, BackMoneyRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, CheckAliNoPwdAuthParams request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, FreePaymentRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, CMOrderRequest request, FilterChain filterChain, TextCallback callback);

	void sendPayRequest(Context context, RechargeRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, GetAliNoPwdAuthSignParams request, FilterChain filterChain, TextCallback callback);

	void sendPayRequest(Context context, VoucherRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, GetFitVoucherParams request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, GetPayListParams request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, ObtainPropsParams request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, ObtainRebateParams request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayListRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, QueryOrderParams request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, VoucherListRequest request, FilterChain filterChain, TextCallback callback);
	
	/**
	 * A new request type needs an overload here, an implementation in OrderRequestDispatcher and a
	 * matching forwarder in PayRequestSender, since that class spells out each overload by hand.
	 */
	void sendPayRequest(Context context, CreateOrderRequest request, FilterChain filterChain, TextCallback callback);
}
