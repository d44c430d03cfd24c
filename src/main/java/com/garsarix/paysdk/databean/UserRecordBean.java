/*
 * Plain mutable holder pairing a member number with an account name; both are strings that start
 * as null, and toString prints the id without quotes.
 */
package com.garsarix.paysdk.databean;

public class UserRecordBean {

    private String userId;   //会员号
    private String accountName;  //用户名

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String toString() {
        return "UserRecordBean{" +
                "userId=" + userId +
                ", accountName='" + accountName +
                '}';
    }
}
