package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Applicable voucher parameters (get_fit_voucher)
 */
public class GetFitVoucherParams extends RequestParams {

    private String account;
    private String token;
    private int voucherType;
    private double money;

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
