/*
 * Password check parameters: setUserName writes the inherited account field, and the password is
 * stored as given.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Password check parameters (check_password)
 */
public class BindRequest extends AccountParams {

    private String password;

    public void setUserName(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
