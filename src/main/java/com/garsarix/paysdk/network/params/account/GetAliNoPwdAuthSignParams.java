/*
 * Sign request bean: setUserId writes the inherited account, and setAppId stores the value that
 * getReturnUrl reads back.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Alipay password-free agreement sign parameters (get_ali_no_pwd_auth_sign)
 */
public class GetAliNoPwdAuthSignParams extends AccountParams {

    private String returnUrl;

    public void setUserId(String account) {
        this.account = account;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setAppId(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
