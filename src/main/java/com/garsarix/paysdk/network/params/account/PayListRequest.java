package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Voucher list parameters (get_vouchers)
 */
public class PayListRequest extends RequestParams {

    private String account;
    private String token;
    private int voucherType;
    private int searchType;
    private int pageNo;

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

    public int getVoucherType() {
        return voucherType;
    }

    public void setSource(int voucherType) {
        this.voucherType = voucherType;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setStatus(int searchType) {
        this.searchType = searchType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageIndex(int pageNo) {
        this.pageNo = pageNo;
    }
}
