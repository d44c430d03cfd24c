/*
 * Carries only the inherited account for a user info request. All three setters write that same
 * field, so the last call wins.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * User info parameters (get_user_info)
 */
public class ObtainUserInfoParams extends AccountParams {

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public void setAccountName(String account) {
        this.account = account;
    }
}
