/*
 * Carries the account plus three ints for a voucher list request, each 0 until set. The setters
 * use other names than the fields: setSource fills voucherType, setStatus fills searchType and
 * setPageIndex fills pageNo.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Voucher list parameters (get_vouchers)
 */
public class PayListRequest extends AccountParams {

    private int voucherType;
    private int searchType;
    private int pageNo;

    public void setCpidOrId(String account) {
        this.account = account;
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
