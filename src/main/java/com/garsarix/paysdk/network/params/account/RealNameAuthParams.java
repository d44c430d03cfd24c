/*
 * Carries the account, certification type, code, real name and ID card number for real-name
 * authentication. It extends RequestParams directly and declares its own private account field,
 * which setCpidOrId fills and getAccount reads.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Real-name authentication parameters (user_certified)
 */
public class RealNameAuthParams extends RequestParams {

    private String account;
    private int certifiedType;
    private String code;
    private String realName;
    private String idCardNo;

    public String getAccount() {
        return account;
    }

    public void setCpidOrId(String account) {
        this.account = account;
    }

    public int getCertifiedType() {
        return certifiedType;
    }

    /**
     * Setter names differ from the fields: setAuthType fills certifiedType, setName fills realName
     * and setIdCard fills idCardNo, and certifiedType is 0 until set.
     */
    public void setAuthType(int certifiedType) {
        this.certifiedType = certifiedType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRealName() {
        return realName;
    }

    public void setName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCard(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
