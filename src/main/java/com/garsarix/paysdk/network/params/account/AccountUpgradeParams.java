package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Account upgrade parameters (account_update)
 */
public class AccountUpgradeParams extends RequestParams {

    private String account;
    private int type;
    private String token;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setLoginName(String account) {
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setData(String password) {
        this.password = password;
    }
}
