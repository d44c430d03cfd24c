/*
 * Parameters with a prop id, an activity type and a list of amounts. setActType writes
 * activityType, and setMoneyList and setAmounts both store the array.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Rebate amount calculation parameters (get_charge_back_money)
 */
public class BackMoneyRequest extends AccountParams {

    private int propId;
    private int activityType;
    private double[] moneyList;

    public int getPropId() {
        return propId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActType(int activityType) {
        this.activityType = activityType;
    }

    public double[] getMoneyList() {
        return moneyList;
    }

    /**
     * The caller's array is stored as given, not copied, so later changes to it show up in
     * getMoneyList.
     */
    public void setMoneyList(double[] moneyList) {
        this.moneyList = moneyList;
    }

    public void setAmounts(double[] moneyList) {
        this.moneyList = moneyList;
    }
}
