/*
 * Handles the server reply to a verification-code request for phone binding. Both failure and
 * success end in a toast. Only a success code also posts StartPhoneCountdownRunnable to the UI
 * thread, which starts the 60-second countdown and disables the get-code button. A reply that
 * cannot be parsed is logged and otherwise ignored.
 */
package com.garsarix.paysdk.ui.account;

import android.util.Log;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;

class GetVerifyCodeCallback implements TextCallback {
    final GetVerifyCodeClickListener listener;

    GetVerifyCodeCallback(GetVerifyCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            Log.e("BindingPhoneFragment", "onResponseError(): errorCode = " + errorCode
                    + ": errorMessage = " + errorMessage);
        }
        // Transport failures show a generic get-code failure hint and start no countdown.
        String toastText = listener.fragment.activity.getString(R.string.get_check_code_fail_hint);
        UserUtils.showToast(listener.fragment.activity, toastText);
    }

    @Override
    public void onSuccess(String responseBody) {
        String toastText = null;
        ResponseResult result = null;
        try {
            // result stays null if parsing throws, which the check below relies on.
            result = ResultParser.parseResult(listener.fragment.activity, responseBody);
        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable("BindingPhoneFragment", "onResponseSucceed : ", e);
            }
        }
        // 解析失败时不再继续处理
        if (result == null) {
            return;
        }
        // Code 1000 means the code was sent: the success hint is shown and the countdown starts.
        // Any other code shows the server's message and leaves the button enabled.
        if (result.getCode() == 1000) {
            toastText = listener.fragment.activity.getString(R.string.get_check_code_success_hint);
            // The countdown changes views, so it is posted to the UI thread rather than run inside
            // this callback.
            listener.fragment.activity.runOnUiThread(new StartPhoneCountdownRunnable(this));
        } else {
            toastText = result.getMessage();
        }
        // Runs for both result branches, so exactly one toast appears per parsed reply.
        UserUtils.showToast(listener.fragment.activity, toastText);
    }
}
