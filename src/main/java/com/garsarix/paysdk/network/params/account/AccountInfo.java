/*
 * Adds a password to the account parameters. setAccount writes the account field inherited from
 * AccountParams, the same field setLoginName sets.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Login parameters (login, check_cloud_token)
 */
public class AccountInfo extends AccountParams {

    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
