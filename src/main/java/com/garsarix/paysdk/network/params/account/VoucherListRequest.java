/*
 * Carries the account fields inherited from AccountParams plus one voucher id, which is 0 until
 * set.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Recharge voucher use parameters (use_recharge_voucher)
 */
public class VoucherListRequest extends AccountParams {

    private int voucherId;

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }
}
