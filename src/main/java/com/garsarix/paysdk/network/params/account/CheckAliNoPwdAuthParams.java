package com.garsarix.paysdk.network.params.account;

/**
 * Alipay password-free agreement status parameters (check_ali_no_pwd_auth_status)
 */
public class CheckAliNoPwdAuthParams extends AccountParams {

    public void setUserId(String account) {
        this.account = account;
    }
}
