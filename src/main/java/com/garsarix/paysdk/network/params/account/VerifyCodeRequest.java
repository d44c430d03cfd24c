package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Verification code parameters (send_code)
 */
public class VerifyCodeRequest extends RequestParams {

    private String phoneOrEmail;
    private int type;
    private String account;
    private String token;
    private String captchaCode;
    private String captchaToken;

    public String getPhoneOrEmail() {
        return phoneOrEmail;
    }

    public void setAccount(String phoneOrEmail) {
        this.phoneOrEmail = phoneOrEmail;
    }

    public void setPhone(String phoneOrEmail) {
        this.phoneOrEmail = phoneOrEmail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }
}
