/*
 * Charge parameters carrying an amount, a recharge flag, and recharge or consume details, each of
 * which can be turned into JSON. setAmount and setMoney both write money, and setCpidOrId writes
 * the inherited account.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.order.ConsumeOrderInfo;
import com.garsarix.paysdk.order.RechargeParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alipay password-free charge parameters (ali_no_pwd_pay)
 */
public class AliNoPwdPayParams extends AccountParams {

    private double money;
    /**
     * Set through setCategory and read through getIsRecharge.
     */
    private int isRecharge;
    private RechargeParams rechargeInfo;
    private ConsumeOrderInfo consumeInfo;

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public double getMoney() {
        return money;
    }

    public void setAmount(double money) {
        this.money = money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getIsRecharge() {
        return isRecharge;
    }

    public void setCategory(int isRecharge) {
        this.isRecharge = isRecharge;
    }

    public RechargeParams getRechargeInfo() {
        return rechargeInfo;
    }

    public void setParams(RechargeParams rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
    }

    public ConsumeOrderInfo getConsumeInfo() {
        return consumeInfo;
    }

    public void setOrderInfo(ConsumeOrderInfo consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    /**
     * Precondition: setParams must have been called first; rechargeInfo starts as null, and
     * calling toJsonObject on null throws NullPointerException.
     */
    public JSONObject getRechargeInfoJson() throws JSONException {
        return rechargeInfo.toJsonObject();
    }

    /**
     * Same precondition, with setOrderInfo and consumeInfo.
     */
    public JSONObject getConsumeInfoJson() throws JSONException {
        return consumeInfo.toJsonObject();
    }
}
