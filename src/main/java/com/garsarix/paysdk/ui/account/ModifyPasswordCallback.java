/*
 * Parses the server's text reply into a ResponseResult, always closes the loading dialog, and then
 * either hands control to the host through the fragment's listener or shows a toast. It reaches
 * the fragment, its activity and its host listener only through the ConfirmPasswordClickListener
 * it was built with.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;

/**
 * Handles the modify_password reply. Code 1000 asks the host for action 6008 (the password
 * changed dialog); any other code shows the server's message.
 */
class ModifyPasswordCallback implements TextCallback {

    private static final String TAG = "ModifyPasswordFragment";

    /**
     * Gives access to listener.fragment, whose activity and host listener both methods use.
     */
    final ConfirmPasswordClickListener listener;

    ModifyPasswordCallback(ConfirmPasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        // Stays null when parsing throws, so onSuccess then returns without a toast once the
        // loading dialog has closed.
        ResponseResult result = null;
        try {
            result = ResultParser.parseResult(listener.fragment.activity, content);
        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable(TAG, "onResponseSucceed : ", e);
            }
        }
        // Dismissed before the null check so that a reply that cannot be parsed still closes the
        // dialog.
        DialogUtil.dismissLoading();
        if (result == null) {
            return;
        }
        if (result.getCode() == 1000) {
            listener.fragment.listener.showFragmentForAction(6008);
        } else {
            UserUtils.showToast(listener.fragment.activity, result.getMessage());
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
        }
        DialogUtil.dismissLoading();
        // The transport error text is only logged in debug builds; the user always sees the fixed
        // hint.
        UserUtils.showToast(listener.fragment.activity, listener.fragment.activity.getString(R.string.user_login_fail_hint));
    }
}
