/*
 * Holds an account's security level, email and phone binding flags and the hint texts for both;
 * all state arrives through setters.
 */
package com.garsarix.paysdk.databean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and copies serialized before then fail to load.
 */
public class SecurityFeature implements Serializable{
    private int securityLevel;  //安全等级
    //邮箱绑定状态
    private boolean bindingStateEmail;
    //手机绑定状态
    private boolean bindingStatePhone;
    private String hintPhoneNum; //手机号提示
    private String hintEmail;  //邮箱提示

    /**
     * Leaves level 0, both flags false and both hints null until the setters run.
     */
    public SecurityFeature() {
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setHintPhoneNum(String hintPhoneNum) {
        this.hintPhoneNum = hintPhoneNum;
    }

    public void setBindingStateEmail(boolean bindingStateEmail) {
        this.bindingStateEmail = bindingStateEmail;
    }

    public void setHintEmail(String hintEmail) {
        this.hintEmail = hintEmail;
    }

    public void setBindingStatePhone(boolean bindingStatePhone) {
        this.bindingStatePhone = bindingStatePhone;
    }

    public boolean isBindingStateEmail() {
        return bindingStateEmail;
    }

    public boolean isBindingStatePhone() {
        return bindingStatePhone;
    }

    public String getHintPhoneNum() {
        return hintPhoneNum;
    }

    public String getHintEmail() {
        return hintEmail;
    }

    @Override
    public String toString() {
        return "SecurityFeature{" +
                "mSecurityLevel=" + securityLevel +
                ", mBindingStateEmail=" + bindingStateEmail +
                ", mBindingStatePhone=" + bindingStatePhone +
                ", hintPhoneNum='" + hintPhoneNum + '\'' +
                ", hintEmail='" + hintEmail + '\'' +
                '}';
    }
}
