/*
 * Carries the phone number or email a code is sent to, a type, and a captcha code and token for a
 * verification code request.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Verification code parameters (send_code)
 */
public class VerifyCodeRequest extends AccountParams {

    private String phoneOrEmail;
    private int type;
    private String captchaCode;
    private String captchaToken;

    public String getPhoneOrEmail() {
        return phoneOrEmail;
    }

    /**
     * Writes phoneOrEmail, not the account field inherited from AccountParams. setPhone below does
     * the same, so the last of the two wins.
     */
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

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }
}
