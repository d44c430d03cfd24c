/*
 * Carries the account and an order type for an order record request. setCpidOrId writes the
 * inherited account field, and orderType defaults to 0.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Order record parameters (get_order_record_list)
 */
public class QueryOrderParams extends AccountParams {

    private int orderType;

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
