package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Phone or email binding parameters (bind)
 */
public class MobileBindParams extends RequestParams {

    private String phoneOrEmail;
    private String account;
    private String validationCode;
    private String token;

    public String getPhoneOrEmail() {
        return phoneOrEmail;
    }

    public void setAccount(String phoneOrEmail) {
        this.phoneOrEmail = phoneOrEmail;
    }

    public String getAccount() {
        return account;
    }

    public void setLoginName(String account) {
        this.account = account;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setVerifyCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
