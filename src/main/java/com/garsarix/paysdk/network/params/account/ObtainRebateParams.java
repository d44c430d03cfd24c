/*
 * Carries the account and a recharge-return card id for a rebate info request. setType stores
 * rechargeReturnCardId, which getRechargeReturnCardId reads back.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Rebate info parameters (get_rebate_info)
 */
public class ObtainRebateParams extends AccountParams {

    private int rechargeReturnCardId;

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public int getRechargeReturnCardId() {
        return rechargeReturnCardId;
    }

    public void setType(int rechargeReturnCardId) {
        this.rechargeReturnCardId = rechargeReturnCardId;
    }
}
