package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Alipay password-free agreement sign parameters (get_ali_no_pwd_auth_sign)
 */
public class GetAliNoPwdAuthSignParams extends RequestParams {

    private String account;
    private String returnUrl;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setUserId(String account) {
        this.account = account;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setAppId(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
