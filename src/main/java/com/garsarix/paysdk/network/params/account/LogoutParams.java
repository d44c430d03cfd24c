package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Logout parameters (logout)
 */
public class LogoutParams extends RequestParams {

    private String account;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setLoginName(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
