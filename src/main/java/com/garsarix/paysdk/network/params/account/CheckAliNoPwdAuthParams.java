package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Alipay password-free agreement status parameters (check_ali_no_pwd_auth_status)
 */
public class CheckAliNoPwdAuthParams extends RequestParams {

    private String account;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setUserId(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
