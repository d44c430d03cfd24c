package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Prop list parameters (get_props)
 */
public class ObtainPropsParams extends RequestParams {

    private String account;
    private String token;
    private int pageNo;
    private int type;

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

    public int getPageNo() {
        return pageNo;
    }

    public void setPageIndex(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
