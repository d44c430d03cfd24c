/*
 * Receives the result of the auth-info exchange: a filled ThirdLoginInfo on success, or a state
 * code and a displayable message on failure.
 */
package com.garsarix.paysdk.auth;

import com.garsarix.paysdk.databean.ThirdLoginInfo;

public interface WeixinAuthListener {

    /**
     * call when weixin login success
     *
     * @param loginInfo
     */
    void onWeixinAuthSuccess(ThirdLoginInfo loginInfo);

    /**
     * call when weixin login failed
     *
     * @param stateCode
     * @param errorMessage
     */
    void onWeixinAuthFailed(int stateCode, String errorMessage);

}
