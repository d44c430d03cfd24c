/*
 * Gives callers a single shared entry point for payment requests: getInstance builds the one
 * PayRequestSender on first use and plugs an OrderRequestDispatcher in as its PayRequestHandler.
 * Each sendPayRequest overload checks that a handler is present, throws a RuntimeException
 * otherwise, and then passes context, request, filter chain and callback straight through without
 * changing them. The methods return nothing, so any reply has to come back through the
 * TextCallback the handler is given.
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
import com.garsarix.paysdk.order.OrderRequestDispatcher;

public final class PayRequestSender {
	
	/**
	 * Handler that every overload delegates to; it is assigned only in getInstance and never
	 * reassigned, so all callers share the same dispatcher.
	 */
	private PayRequestHandler sender;
	
	/**
	 * Shared singleton; it stays null until the first getInstance call.
	 */
	private static PayRequestSender instance = null;
	
	/**
	 * Private so instances come only from getInstance, which is also where sender gets assigned.
	 */
	private PayRequestSender() {
		
	}
	
	/**
	 * When instance is null, creates it and its OrderRequestDispatcher while holding a lock on the
	 * class; later calls that see a non-null instance return it without locking.
	 */
	public static PayRequestSender getInstance() {
		if (instance == null) {
			synchronized (PayRequestSender.class) {
				instance = new PayRequestSender();
				// The dispatcher is attached right after construction, which is what keeps the
				// null checks in the send methods from firing in normal use.
				instance.sender = new OrderRequestDispatcher();
			}
		}
		
		return instance;
	}
	
	public void sendPayRequest(Context context, AliNoPwdPayParams request,
							   FilterChain filterChain, TextCallback callback) {
		// Guard shared by every overload: a missing handler surfaces as an unchecked
		// RuntimeException at the call site instead of a NullPointerException inside the
		// delegation.
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		// Arguments pass through unchanged; which dispatcher overload runs is fixed at compile
		// time by the static type AliNoPwdPayParams.
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, BackMoneyRequest request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, CheckAliNoPwdAuthParams request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, FreePaymentRequest request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, CMOrderRequest request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	/**
	 * As with the other overloads, any exception thrown by the dispatcher propagates to the
	 * caller, because nothing here catches it.
	 */
	public void sendPayRequest(Context context, RechargeRequest request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, GetAliNoPwdAuthSignParams request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, VoucherRequest request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, GetFitVoucherParams request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	
	public void sendPayRequest(Context context, GetPayListParams request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, ObtainPropsParams request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, ObtainRebateParams request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, PayListRequest request,
                               FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, QueryOrderParams request, FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	public void sendPayRequest(Context context, VoucherListRequest request, FilterChain filterChain, TextCallback callback) {
		if (sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		}
		sender.sendPayRequest(context, request, filterChain, callback);
	}
	
	/**
	 * Only the handler is checked here; the other arguments, null or not, reach the dispatcher
	 * exactly as the caller passed them.
	 */
	public void sendPayRequest(Context context, CreateOrderRequest request, FilterChain filterChain, TextCallback callback) {
		if(sender == null) {
			throw new RuntimeException("ISendPayRequest don't bean implemented");
		} 
		sender.sendPayRequest(context, request, filterChain, callback);
	}
}
