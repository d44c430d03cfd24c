/*
 * Third-party login bean holding a channel type, an auth result, a target id and an auth code.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Third-party quick login parameters (third_fast_login)
 */
public class Fast3rdLoginParams extends RequestParams {

    private int thirdAuthType;
    private String authResult;
    private String targetId;
    private String authCode;

    public int getThirdAuthType() {
        return thirdAuthType;
    }

    /**
     * setAuthType and setChannelId both write thirdAuthType.
     */
    public void setAuthType(int thirdAuthType) {
        this.thirdAuthType = thirdAuthType;
    }

    public void setChannelId(int thirdAuthType) {
        this.thirdAuthType = thirdAuthType;
    }

    public String getAuthResult() {
        return authResult;
    }

    /**
     * setAuthInfo and setExtraJson both write authResult, which is read by getAuthResult.
     */
    public void setAuthInfo(String authResult) {
        this.authResult = authResult;
    }

    public void setExtraJson(String authResult) {
        this.authResult = authResult;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Writes targetId, which is read by getTargetId.
     */
    public void setExtraInfo(String targetId) {
        this.targetId = targetId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
