/*
 * Consume order bean in which most fields have two or three setters under different names, all
 * writing the same field. The value set last wins, which matters when callers mix the names.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Consume order creation parameters (create_consume_order)
 */
public class CMOrderRequest extends AccountParams {

    private double money;
    private int payType;
    private String goodsName;
    private String goodsDesc;
    private String userOrderId;
    private String userOrderParam;
    private String other;
    private int voucherId;
    private int isContainUserMoney;
    private String qzone;

    /**
     * setCpidOrId, setUid and setCpid all write the inherited account.
     */
    public void setCpidOrId(String account) {
        this.account = account;
    }

    public void setUid(String account) {
        this.account = account;
    }

    public void setCpid(String account) {
        this.account = account;
    }

    public double getMoney() {
        return money;
    }

    public double getAmount() {
        return money;
    }

    /**
     * setGoodsPrice and setAmount both write money, which is read by both getMoney and getAmount.
     */
    public void setGoodsPrice(double money) {
        this.money = money;
    }

    public void setAmount(double money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Alias of setPayType.
     */
    public void setPayChannel(int payType) {
        this.payType = payType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * Alias of setGoodsDesc.
     */
    public void setGoodsDescription(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    /**
     * Writes userOrderId, which is read by getUserOrderId.
     */
    public void setOrderNo(String userOrderId) {
        this.userOrderId = userOrderId;
    }

    public String getUserOrderParam() {
        return userOrderParam;
    }

    /**
     * Writes userOrderParam, which is read by getUserOrderParam.
     */
    public void setUserParam(String userOrderParam) {
        this.userOrderParam = userOrderParam;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * Alias of setVoucherId.
     */
    public void setCouponId(int voucherId) {
        this.voucherId = voucherId;
    }

    public int getIsContainUserMoney() {
        return isContainUserMoney;
    }

    public void setIsContainUserMoney(int isContainUserMoney) {
        this.isContainUserMoney = isContainUserMoney;
    }

    /**
     * setIsContainUserMoney, setPayFlag and setOrderStatus all write isContainUserMoney; for
     * example, setPayFlag(1) followed by setOrderStatus(0) leaves 0.
     */
    public void setPayFlag(int isContainUserMoney) {
        this.isContainUserMoney = isContainUserMoney;
    }

    public void setOrderStatus(int isContainUserMoney) {
        this.isContainUserMoney = isContainUserMoney;
    }

    public String getQzone() {
        return qzone;
    }
}
