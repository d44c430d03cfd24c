/*
 * Handles the reply to a user-info request from UserModuleActivity. A 1000 code parses
 * GetUserInfoData from the result's data and stores its user info in UserSession. Other codes
 * toast the server's message, and network failures toast the login-failure hint.
 */
package com.garsarix.paysdk.ui.activity;

import android.util.Log;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.GetUserInfoData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements TextCallback {

    final UserModuleActivity activity;

    UserInfoCallback(UserModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

        if (DebugConfig.isEnabled()) {
            Log.e("UserModuleActivity", "onResponseError(): errorCode = " + errorCode
                    + ": errorMessage = " + errorMessage);
        }
        UserUtils.showToast(activity, activity.getString(R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String responseInfo) {

        try {
            ResponseResult result = ResultParser.parseResult(activity, responseInfo);
            if (result.getCode() == 1000) {
                // The data is cast to JSONObject, so a 1000 reply must carry an object payload.
                GetUserInfoData userData = GetUserInfoData.fromJson((JSONObject)result.getData());
                // A null from fromJson leaves UserSession unchanged and shows nothing to the user.
                if (userData != null) {
                    UserSession.setUserInfo(userData.getUserInfo());
                    if (DebugConfig.isEnabled()) {
                        AppLogger.logDebug("UserModuleActivity", "userData::\n" + userData.toString());
                    }
                }
            } else {
                String errorMessage = result.getMessage();
                UserUtils.showToast(activity, errorMessage);
            }
        } catch (JSONException e) {
            // A parse error shows nothing to the user and leaves UserSession as it was.
            e.printStackTrace();
            if (DebugConfig.isEnabled()) {
                AppLogger.logDebugWithThrowable("UserModuleActivity", "onResponseSucceed : ", e);
            }
        }
    }

}
