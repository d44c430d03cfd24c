/*
 * Password reset bean extending RequestParams directly, so it carries no account token. setAccount
 * writes phoneOrEmail, setVerifyCode writes validationCode, and setPassword stores the password.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Password retrieval parameters (lost_password)
 */
public class LostPasswordParams extends RequestParams {

    private String phoneOrEmail;
    private String password;
    private String validationCode;

    public String getPhoneOrEmail() {
        return phoneOrEmail;
    }

    public void setAccount(String phoneOrEmail) {
        this.phoneOrEmail = phoneOrEmail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setVerifyCode(String validationCode) {
        this.validationCode = validationCode;
    }
}
