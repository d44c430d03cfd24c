/*
 * Carries the inputs of a recharge order on top of the inherited account: the amount as a double,
 * the pay type, the activity type, a card id and a free text field.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Recharge order creation parameters (create_recharge_order)
 */
public class RechargeRequest extends AccountParams {

    private double money;
    private int payType;
    private int activityType;
    private int rechargeCardId;
    private int clientScene;
    private int pay19;
    private String other;

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Writes the same payType as setPayType, so whichever of the two runs last decides the value
     * that is held.
     */
    public void setPayFirmId(int payType) {
        this.payType = payType;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * setActType fills activityType, and setPropId below fills rechargeCardId.
     */
    public void setActType(int activityType) {
        this.activityType = activityType;
    }

    public int getRechargeCardId() {
        return rechargeCardId;
    }

    public void setPropId(int rechargeCardId) {
        this.rechargeCardId = rechargeCardId;
    }

    public int getClientScene() {
        return clientScene;
    }

    public int get19Pay() {
        return pay19;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
