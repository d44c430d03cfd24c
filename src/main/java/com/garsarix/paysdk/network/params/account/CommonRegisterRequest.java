/*
 * Carries the login name and password of an account registration as a RequestParams; TestSupport
 * sets both, then hands it to ServerRequestSender.sendRequest.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Account registration parameters (register)
 */
public class CommonRegisterRequest extends RequestParams {

    private String loginName;
    private String password;

    public String getLoginName() {
        return loginName;
    }

    /**
     * Stores into loginName, so the value is read back through getLoginName.
     */
    public void setAccount(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
