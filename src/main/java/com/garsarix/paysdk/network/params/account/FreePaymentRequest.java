/*
 * Coin payment bean: setCpidOrId and setCpid write the inherited account, setGoodsPrice and
 * setAmount write orderMoney, and setOrderNo writes userOrderId.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Haima coin payment parameters (consume_haima_coin)
 */
public class FreePaymentRequest extends AccountParams {

    private String goodsName;
    private String goodsDescription;
    /**
     * Amount held as a double; whichever of setGoodsPrice or setAmount runs last sets it.
     */
    private double orderMoney;
    private String userOrderId;
    private String userParam;
    private int voucherId;

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public void setCpid(String account) {
        this.account = account;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setGoodsPrice(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setAmount(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    /**
     * Stores the caller's own order id, which getUserOrderId returns.
     */
    public void setOrderNo(String userOrderId) {
        this.userOrderId = userOrderId;
    }

    public void setUserParam(String userParam) {
        this.userParam = userParam;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }
}
