/*
 * Handles the reply to a login request made from UserCenterActivity. A 1000 code posts message
 * 6041, and any other code shows the server's message. A network failure shows the login-failure
 * hint, and a parse error shows the server-error string.
 */
package com.garsarix.paysdk.ui.activity;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class UserCenterLoginCallback implements TextCallback {

    final UserCenterActivity activity;

    UserCenterLoginCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

        if (DebugConfig.isEnabled()) {
            AppLogger.logDebug("UserCenterActivity", "onResponseError(): errorCode = " + errorCode
                    + ": errorMessage = " + errorMessage);
        }
        activity.showMessage(activity.getString(R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String responseInfo) {

        try {
            ResponseResult result = ResultParser.parseResult(activity, responseInfo);
            // Only 1000 counts as success here. Unlike UserCenterRequestCallback, a 1003 goes to
            // the error branch and its message is shown.
            if (result.getCode() == 1000) {
                activity.postMessage(6041);
            } else {
                activity.showMessage(result.getMessage());
            }

        } catch (JSONException e) {
            // The stack trace is printed even when debug is off, but it goes to AppLogger only
            // when debug is enabled.
            e.printStackTrace();

            if (DebugConfig.isEnabled()) {
                AppLogger.logDebugWithThrowable("UserCenterActivity", "onResponseSucceed : ", e);
            }
            activity.showMessage(activity.getString(R.string.server_error));
        }
    }
}
