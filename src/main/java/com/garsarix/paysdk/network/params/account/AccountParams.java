/*
 * Holds the account name and token shared by many request beans. account is protected so that
 * subclasses can add setters for it under other names. All of them write this one field, so the
 * last call wins.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Base of the parameter beans that name the player's account and carry its token
 */
public class AccountParams extends RequestParams {

    protected String account;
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
