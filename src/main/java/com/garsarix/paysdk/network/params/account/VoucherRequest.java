/*
 * Same shape as VoucherListRequest: the inherited account fields plus one voucher id, which is 0
 * until setVoucherId is called.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Voucher claim parameters (get_consume_voucher)
 */
public class VoucherRequest extends AccountParams {

    private int voucherId;

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }
}
