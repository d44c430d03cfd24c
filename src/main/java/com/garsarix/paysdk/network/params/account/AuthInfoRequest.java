/*
 * Holds a third-party auth type and an auth info string. setType, setAuthType and setChannelId are
 * three names that all write thirdAuthType, so whichever runs last decides the value.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Third-party auth info parameters (get_third_fast_login_auth_info)
 */
public class AuthInfoRequest extends RequestParams {

    private int thirdAuthType;
    private String authInfo;

    public int getThirdAuthType() {
        return thirdAuthType;
    }

    public void setType(int thirdAuthType) {
        this.thirdAuthType = thirdAuthType;
    }

    public void setAuthType(int thirdAuthType) {
        this.thirdAuthType = thirdAuthType;
    }

    public void setChannelId(int thirdAuthType) {
        this.thirdAuthType = thirdAuthType;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
