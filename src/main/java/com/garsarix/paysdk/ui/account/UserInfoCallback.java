/*
 * Handles the user-info reply requested by UserCenterFragment.requestUserInfo. On code 1000 it
 * builds GetUserInfoData from the reply's data object, stores its UserInfo in UserSession, has the
 * fragment apply it on the UI thread and asks the host to show the fragment for action 6024. Other
 * codes show the server message, and a transport failure shows the login-fail hint.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.GetUserInfoData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements TextCallback {
    final UserCenterFragment userCenter;

    UserInfoCallback(UserCenterFragment userCenterFragment) {
        userCenter = userCenterFragment;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("UserCenterFragment", "onResponseError(): errorCode = " + errorCode + ": " + "errorMessage = " + errorMessage);
        }
        UserUtils.showToast(userCenter.activity, userCenter.activity.getString(R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String content) {
        try {
            ResponseResult r = ResultParser.parseResult(userCenter.activity, content);
            if (r.getCode() == 1000) {
                GetUserInfoData pGetUserInfoData = GetUserInfoData.fromJson((JSONObject) r.getData());
                UserInfo info = pGetUserInfoData.getUserInfo();
                // The session copy is stored first because the fragment's grid and banner click
                // handlers read UserSession, not this data.
                UserSession.setUserInfo(info);
                userCenter.applyUserInfo(pGetUserInfoData);
                userCenter.callback.showFragmentForAction(6024);
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug("UserCenterFragment", "userData::\n" + pGetUserInfoData.toString());
                }
            } else {
                String str = r.getMessage();
                UserUtils.showToast(userCenter.activity, str);
            }
        } catch (JSONException e) {
            // A parse error is only logged, so neither the session nor the views change.
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable("UserCenterFragment", "onResponseSucceed : ", e);
            }
        }
    }
}
