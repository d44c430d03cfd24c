/*
 * Voucher lookup bean holding a voucher type and an amount. setCpidOrId writes the inherited
 * account, setType writes voucherType, and setAmount writes money.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Applicable voucher parameters (get_fit_voucher)
 */
public class GetFitVoucherParams extends AccountParams {

    private int voucherType;
    private double money;

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setType(int voucherType) {
        this.voucherType = voucherType;
    }

    public double getMoney() {
        return money;
    }

    public void setAmount(double money) {
        this.money = money;
    }
}
