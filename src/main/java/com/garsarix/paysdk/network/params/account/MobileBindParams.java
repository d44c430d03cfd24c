/*
 * Binding bean that keeps the phone or email in its own field. setAccount here writes
 * phoneOrEmail, not the inherited account, and setVerifyCode writes validationCode.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Phone or email binding parameters (bind)
 */
public class MobileBindParams extends AccountParams {

    private String phoneOrEmail;
    private String validationCode;

    public String getPhoneOrEmail() {
        return phoneOrEmail;
    }

    public void setAccount(String phoneOrEmail) {
        this.phoneOrEmail = phoneOrEmail;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setVerifyCode(String validationCode) {
        this.validationCode = validationCode;
    }
}
