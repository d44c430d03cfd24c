/*
 * Maps each payment and order parameter type to its request wrapper and queues the built request
 * on the shared Volley queue. The overload is chosen from the compile-time type of params. Each
 * method runs the same four steps in order: construct the wrapper, attach the TextCallback and
 * FilterChain, call buildRequest(), and add the result to VolleyManager.getInstance(context).
 * Unlike the account dispatcher, these methods take the filter chain before the callback, so
 * arguments moved between the two must be swapped. The class holds no fields.
 */
package com.garsarix.paysdk.order;

import android.content.Context;

import com.garsarix.paysdk.network.client.PayRequestHandler;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.AliNoPwdPayParams;
import com.garsarix.paysdk.network.params.account.BackMoneyRequest;
import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.network.params.account.CheckAliNoPwdAuthParams;
import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.network.params.account.GetAliNoPwdAuthSignParams;
import com.garsarix.paysdk.network.params.account.FreePaymentRequest;
import com.garsarix.paysdk.network.params.account.GetPayListParams;
import com.garsarix.paysdk.network.params.account.GetFitVoucherParams;
import com.garsarix.paysdk.network.params.account.ObtainPropsParams;
import com.garsarix.paysdk.network.params.account.ObtainRebateParams;
import com.garsarix.paysdk.network.params.account.PayListRequest;
import com.garsarix.paysdk.network.params.account.QueryOrderParams;
import com.garsarix.paysdk.network.params.account.RechargeRequest;
import com.garsarix.paysdk.network.params.account.VoucherListRequest;
import com.garsarix.paysdk.network.params.account.VoucherRequest;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.g.request.VolleyManager;

/**
 * 订单请求分发器
 */
public class OrderRequestDispatcher implements PayRequestHandler {

	@Override
	public void sendPayRequest(Context context, AliNoPwdPayParams params, FilterChain filterChain,
							   TextCallback textCallback) {
		AliNoPwdPayRequest clientRequest = new AliNoPwdPayRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		// The callback and filter chain are both set before buildRequest() is called, and the
		// queue is fetched from the context on each call.
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, BackMoneyRequest params, FilterChain filterChain,
							   TextCallback textCallback) {
		// BackMoneyRequest params are sent through CalcuBackRequest; the type and wrapper names
		// differ.
		CalcuBackRequest clientRequest = new CalcuBackRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, CheckAliNoPwdAuthParams params, FilterChain filterChain,
							   TextCallback textCallback) {
		CheckAliNoPwdAuthRequest clientRequest = new CheckAliNoPwdAuthRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, FreePaymentRequest params, FilterChain filterChain,
							   TextCallback textCallback) {
		// FreePaymentRequest is routed to ConsumeHmCoinRequest, so search by the wrapper name when
		// tracing this call.
		ConsumeHmCoinRequest clientRequest = new ConsumeHmCoinRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, CMOrderRequest params, FilterChain filterChain, TextCallback textCallback) {
		// This overload's signature is on a single line, but its steps match the others.
		CreateCMOrderRequest clientRequest = new CreateCMOrderRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, RechargeRequest params, FilterChain filterChain,
							   TextCallback textCallback) {
		// RechargeRequest goes to CreateRechargeOrderRequest.
		CreateRechargeOrderRequest clientRequest = new CreateRechargeOrderRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	/**
	 * GetAliNoPwdAuthSignParams are sent through GetAliNoPwdAuthSignRequest.
	 */
	@Override
	public void sendPayRequest(Context context, GetAliNoPwdAuthSignParams params, FilterChain filterChain,
							   TextCallback textCallback) {
		GetAliNoPwdAuthSignRequest clientRequest = new GetAliNoPwdAuthSignRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, VoucherRequest params, FilterChain filterChain,
							   TextCallback textCallback) {
		// VoucherRequest is sent through GetConsumeVoucherRequest, which is separate from the
		// fit-voucher and use-voucher paths.
		GetConsumeVoucherRequest clientRequest = new GetConsumeVoucherRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	/**
	 * GetFitVoucherParams are sent through GetFitVoucherRequest.
	 */
	@Override
	public void sendPayRequest(Context context, GetFitVoucherParams params, FilterChain filterChain,
							   TextCallback textCallback) {
		GetFitVoucherRequest clientRequest = new GetFitVoucherRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	/**
	 * GetPayListParams are sent through GetPayListRequest.
	 */
	@Override
	public void sendPayRequest(Context context, GetPayListParams params, FilterChain filterChain,
							   TextCallback textCallback) {
		GetPayListRequest clientRequest = new GetPayListRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, ObtainPropsParams params, FilterChain filterChain,
							   TextCallback textCallback) {
		// ObtainPropsParams goes to ObtainPropsRequest.
		ObtainPropsRequest clientRequest = new ObtainPropsRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, ObtainRebateParams params, FilterChain filterChain,
							   TextCallback textCallback) {
		// ObtainRebateParams goes to ObtainRebateRequest.
		ObtainRebateRequest clientRequest = new ObtainRebateRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, PayListRequest params, FilterChain filterChain,
							   TextCallback textCallback) {
		// PayListRequest is routed to ObtainVoucherRequest, while GetPayListParams above goes to
		// GetPayListRequest. The two similar type names reach different wrappers.
		ObtainVoucherRequest clientRequest = new ObtainVoucherRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, QueryOrderParams params, FilterChain filterChain,
							   TextCallback textCallback) {
		// QueryOrderParams goes to QueryOrderRequest.
		QueryOrderRequest clientRequest = new QueryOrderRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, VoucherListRequest params, FilterChain filterChain,
							   TextCallback textCallback) {
		// VoucherListRequest is routed to UseVoucherRequest, which sends account, voucher_id and
		// token.
		UseVoucherRequest clientRequest = new UseVoucherRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

	@Override
	public void sendPayRequest(Context context, CreateOrderRequest params, FilterChain filterChain,
							   TextCallback textCallback) {
		// CreateOrderRequest params are sent to the verify_order method through
		// VerifyOrderRequest, with account, order_id, order_type, token and pay_type.
		VerifyOrderRequest clientRequest = new VerifyOrderRequest(params);
		clientRequest.setCallback(textCallback);
		clientRequest.setFilterChain(filterChain);
		VolleyManager.getInstance(context).addRequest(clientRequest.buildRequest());
	}

}
