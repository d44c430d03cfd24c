/*
 * Starts a user-info request through ServerRequestSender. The response handler is a new
 * UserInfoResponseHandler bound to this holder, and the caller's filter chain goes along with the
 * request.
 */
package com.garsarix.paysdk.databean;

import android.content.Context;

import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;

/**
 * Fetches the user info from the server; the session is updated and callback (if set) answered.
 */
public class LoginCallbackHolder {

    public interface Callback {
        void onResult(UserInfo userInfo, int code, String message);
    }

    /**
     * Set inside the package; null means no one is told the result.
     */
    Callback callback;

    public void fetchUserInfo(Context context, ObtainUserInfoParams params, FilterChain chain) {
        // Each call creates a new handler tied to this holder, so a callback that changes later is
        // seen by responses still pending.
        ServerRequestSender.getInstance().sendRequest(context, params, new UserInfoResponseHandler(this), chain);
    }
}
