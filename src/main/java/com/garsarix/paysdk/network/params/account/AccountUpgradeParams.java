/*
 * Adds an int type and a password to the account parameters.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Account upgrade parameters (account_update)
 */
public class AccountUpgradeParams extends AccountParams {

    private int type;
    private String password;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value that getPassword returns.
     */
    public void setData(String password) {
        this.password = password;
    }
}
