/*
 * Carries the data for a third-party login: an integer auth type, the auth text, an auto-login
 * flag and free-form extra text, all filled by setters.
 */
package com.garsarix.paysdk.databean;

public class ThirdLoginInfo {

    private int authType;
    private String authInfo;
    private boolean isAutoLogin; //true 自动登录，false手动登录
    private String extraInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * The setter name drops the is prefix of the field it writes.
     */
    public void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public int getAuthType() {
        return authType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        return "ThirdLoginInfo{" +
                "authInfo='" + authInfo + '\'' +
                ", isAutoLogin=" + isAutoLogin +
                ", authType=" + authType +
                '}';
    }
}
