/*
 * Carries the phone number, password and verification code for phone registration. It extends
 * RequestParams directly, so it has no inherited account field. setPhoneNumber fills mobile and
 * setVerifyCode fills code.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Phone registration parameters (phone_register)
 */
public class MobileRegisterParams extends RequestParams {

    private String mobile;
    private String password;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setPhoneNumber(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setVerifyCode(String code) {
        this.code = code;
    }
}
