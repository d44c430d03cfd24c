/*
 * Carries the account plus a page number and a type for a prop list request, and both ints stay 0
 * until set. setCpidOrId writes the inherited account field.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Prop list parameters (get_props)
 */
public class ObtainPropsParams extends AccountParams {

    private int pageNo;
    private int type;

    public void setCpidOrId(String account) {
        this.account = account;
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
