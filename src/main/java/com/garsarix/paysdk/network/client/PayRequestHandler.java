package com.garsarix.paysdk.network.client;

import android.content.Context;

import com.garsarix.paysdk.network.params.pay.PayResultRequest;
import com.garsarix.paysdk.network.params.pay.PayStatusRequest;
import com.garsarix.paysdk.network.params.pay.PayNotifyRequest;
import com.garsarix.paysdk.network.params.pay.PayOrderRequest;
import com.garsarix.paysdk.network.params.pay.PayRequest;
import com.garsarix.paysdk.network.params.pay.PayInfoRequest;
import com.garsarix.paysdk.network.params.pay.PayQueryRequest;
import com.garsarix.paysdk.network.params.pay.PayCheckRequest;
import com.garsarix.paysdk.network.params.pay.BackMoneyRequest;
import com.garsarix.paysdk.network.params.pay.CMOrderRequest;
import com.garsarix.paysdk.network.params.pay.CreateOrderRequest;
import com.garsarix.paysdk.network.params.pay.FreePaymentRequest;
import com.garsarix.paysdk.network.params.pay.PayListRequest;
import com.garsarix.paysdk.network.params.pay.RechargeRequest;
import com.garsarix.paysdk.network.params.pay.VoucherListRequest;
import com.garsarix.paysdk.network.params.pay.VoucherRequest;
import com.garsarix.paysdk.g.request.FilterChain;

/**
 * Contract behind PayRequestSender, implemented by OrderRequestDispatcher. There is one overload
 * per request type. Results reach the caller only through the TextCallback. The filter chain
 * arrives exactly as the caller passed it, and argument order is filterChain before callback.
 */
public interface PayRequestHandler {
	
	void sendPayRequest(Context context, PayRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, BackMoneyRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayInfoRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, FreePaymentRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, CMOrderRequest request, FilterChain filterChain, TextCallback callback);

	void sendPayRequest(Context context, RechargeRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayQueryRequest request, FilterChain filterChain, TextCallback callback);

	void sendPayRequest(Context context, VoucherRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayResultRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayStatusRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayCheckRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayNotifyRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayListRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, PayOrderRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, VoucherListRequest request, FilterChain filterChain, TextCallback callback);
	
	void sendPayRequest(Context context, CreateOrderRequest request, FilterChain filterChain, TextCallback callback);
}
