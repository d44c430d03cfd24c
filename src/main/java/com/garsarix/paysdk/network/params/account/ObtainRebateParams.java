package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Rebate info parameters (get_rebate_info)
 */
public class ObtainRebateParams extends RequestParams {

    private String account;
    private String token;
    private int rechargeReturnCardId;

    public String getAccount() {
        return account;
    }

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getRechargeReturnCardId() {
        return rechargeReturnCardId;
    }

    public void setType(int rechargeReturnCardId) {
        this.rechargeReturnCardId = rechargeReturnCardId;
    }
}
