/*
 * Handles the replies to a request made from UserCenterActivity. Codes 1000 and 1003 post message
 * 6026. Other codes go to showFeatureInfo with the whole ResponseResult. Network failures reach
 * showResult with the login-failure hint.
 */
package com.garsarix.paysdk.ui.activity;

import android.util.Log;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

/**
 * Unlike the login callback, failures here pass errorCode and errorMessage on through
 * showResult.
 */
class UserCenterRequestCallback implements TextCallback {

    final UserCenterActivity activity;

    UserCenterRequestCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isEnabled()) {
            Log.e("UserCenterActivity", "onResponseError(): errorCode = " + errorCode
                    + ": errorMessage = " + errorMessage);
        }
        activity.showResult(activity.getString(R.string.user_login_fail_hint), errorCode, errorMessage);
    }

    @Override
    public void onSuccess(String responseInfo) {

        try {
            ResponseResult result = ResultParser.parseResult(activity, responseInfo);
            // 1003 is treated the same as success
            if (result.getCode() == 1000
                    || result.getCode() == 1003) {
                activity.postMessage(6026);
            } else {
                // The whole result is passed, so both its code and its message are available to
                // showFeatureInfo.
                activity.showFeatureInfo(result);
            }
        } catch (JSONException e) {
            // A parse error is only logged. Unlike UserCenterLoginCallback, nothing is shown to
            // the user.
            e.printStackTrace();
            if (DebugConfig.isEnabled()) {
                AppLogger.logDebugWithThrowable("UserCenterActivity", "onResponseSucceed : ", e);
            }
        }
    }
}
