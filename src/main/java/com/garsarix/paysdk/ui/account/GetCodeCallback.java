/*
 * Handles the reply to the verification-code request sent by GetCodeClickListener. A code of 1000
 * shows a success toast and starts the 60-second button cooldown through GetCodeRunnable on the UI
 * thread. Other codes toast the server message, and transport failures toast a fixed hint.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;

class GetCodeCallback implements TextCallback {

    private static final String TAG = "UserCenterFragment";

    /**
     * Holds the click listener, not the fragment, so the fragment is reached as fragment.fragment.
     */
    final GetCodeClickListener fragment;

    GetCodeCallback(GetCodeClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String successText) {
        ResponseResult result = null;
        try {
            result = ResultParser.parseResult(fragment.fragment.activity, successText);
        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable(TAG, "onResponseSucceed : ", e);
            }
        }
        // Null only when parsing threw; the reply is then dropped with no toast and no countdown.
        if (result == null) {
            return;
        }
        if (result.getCode() == 1000) {
            UserUtils.showToast(fragment.fragment.activity, fragment.fragment.activity.getString(R.string.get_check_code_success_hint));
            // Posted with runOnUiThread so the button and timer are touched on the UI thread,
            // whichever thread delivers onSuccess.
            fragment.fragment.activity.runOnUiThread(new GetCodeRunnable(this));
        } else {
            UserUtils.showToast(fragment.fragment.activity, result.getMessage());
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
        }
        UserUtils.showToast(fragment.fragment.activity, fragment.fragment.activity.getString(R.string.user_login_fail_hint));
    }
}
