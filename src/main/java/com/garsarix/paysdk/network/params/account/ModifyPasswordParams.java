/*
 * Carries the old and new passwords plus a validation code for a password change, on top of the
 * account and token fields inherited from AccountParams.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Password change parameters (modify_password)
 */
public class ModifyPasswordParams extends AccountParams {

    private String oldPassword;
    private String newPassword;
    private String validationCode;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * Writes the inherited account field; ConfirmPasswordClickListener passes the stored login
     * name here.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }
}
