package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Order record parameters (get_order_record_list)
 */
public class QueryOrderParams extends RequestParams {

    private String account;
    private String token;
    private int orderType;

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

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
