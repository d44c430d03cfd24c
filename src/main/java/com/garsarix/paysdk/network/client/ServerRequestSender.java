/*
 * Offers one shared entry point for the requests declared by ServerRequestHandler: getInstance
 * creates the single ServerRequestSender on first use and attaches an AccountRequestDispatcher as
 * its handler. Every public method checks that the handler exists, throws a RuntimeException if
 * not, and otherwise hands its arguments to the handler method of the same shape without altering
 * them. All methods return void, so outcomes come back only through the TextCallback, and the
 * DataStatisticsParams call has no callback at all.
 */
package com.garsarix.paysdk.network.client;

import android.content.Context;

import com.garsarix.paysdk.account.AccountRequestDispatcher;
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

public class ServerRequestSender {
	

	/**
	 * Handler that all methods delegate to; it is assigned once inside getInstance's locked block
	 * and not changed afterwards.
	 */
	private ServerRequestHandler sender;
	
	/**
	 * Singleton reference, created inside the lock in getInstance.
	 */
	private static ServerRequestSender instance;
	
	/**
	 * Private constructor; getInstance is the only place an instance is made and given its
	 * handler.
	 */
	private ServerRequestSender() {
		
	}
	
	/**
	 * Double-checked creation: the outer test skips locking once the instance exists, and the
	 * inner test, run while holding the class lock, keeps two threads that both saw null from each
	 * building a separate instance and dispatcher.
	 */
	public static ServerRequestSender getInstance() {
		if (instance == null) {
			synchronized (ServerRequestSender.class) {
				if (instance == null) {
					instance = new ServerRequestSender();
					// The handler is attached in the same locked block that creates the instance.
					instance.sender = new AccountRequestDispatcher();
				}
			}

		}
		return instance;
	}
	
	public void sendRequest(Context context, AccountUpgradeParams request,
							TextCallback callback, FilterChain filterChain) {
		// Guard repeated in every method: a missing handler becomes a RuntimeException here rather
		// than a NullPointerException during delegation.
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		// The handler overload is chosen by the declared type AccountUpgradeParams, so this
		// reaches the dispatcher's matching method with the arguments unchanged.
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, MobileBindParams request,
							TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	/**
	 * Null request or callback arguments are not checked here; they reach the dispatcher as given.
	 */
	public void sendRequest(Context context, VerifyCodeRequest request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, BindRequest request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	/**
	 * Fire-and-forget form: no callback or filter chain is passed, so this method gives the caller
	 * no way to learn whether the request succeeded.
	 */
	public void sendRequest(Context context, DataStatisticsParams request) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request);
		
	}
	
	public void sendRequest(Context context, Fast3rdLoginParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, GuestLoginParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, InitParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	/**
	 * Immediate counterpart to sendDeferredRequest; both accept the same AccountInfo arguments and
	 * differ only in which handler method they call.
	 */
	public void sendRequest(Context context, AccountInfo request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, LogoutParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, LostPasswordParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, MobileRegisterParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, ModifyPasswordParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, AuthInfoRequest request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, MessageListRequest request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, ObtainUserInfoParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, RealNameAuthParams request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	/**
	 * Exceptions thrown by the handler are not caught here and propagate to the caller, as in
	 * every other method of this class.
	 */
	public void sendRequest(Context context, CommonRegisterRequest request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	public void sendRequest(Context context, MessageContentRequest request, TextCallback callback, FilterChain filterChain) {
		if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		
		sender.sendRequest(context, request, callback, filterChain);
	}
	
	
    /**
     * Routes to the handler's sendDeferredRequest rather than sendRequest, behind the same null
     * guard.
     */
    public void sendDeferredRequest(Context context, AccountInfo request, TextCallback callback, FilterChain filterChain) {
        if (sender == null) {
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.sendDeferredRequest(context, request, callback, filterChain);
	}
}
