/*
 * Order bean with many aliased setters: setCpidOrId and setUid for account, setOrderNo and
 * setOrderId for orderId, four names for orderType, and two for payType.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Order verification parameters (verify_order)
 */
public class CreateOrderRequest extends AccountParams {

    private String orderId;
    private int orderType;
    private int payType;

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public void setUid(String account) {
        this.account = account;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderNo(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRequestType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * setOrderType, setRequestType, setQueryType and setType all write orderType; the last call
     * wins.
     */
    public void setQueryType(int orderType) {
        this.orderType = orderType;
    }

    public void setType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Stores the token through AccountParams.setToken, so getToken returns it.
     */
    public void setGc(String token) {
        setToken(token);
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
    public void setMode(int payType) {
        this.payType = payType;
    }
}
