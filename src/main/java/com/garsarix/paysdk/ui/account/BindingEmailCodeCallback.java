/*
 * Handles the server reply to a request for an email check code. A transport failure shows the
 * fail hint. A parsed reply with code 1000 shows the success hint and posts
 * StartEmailCountdownRunnable to the UI thread. Any other code shows the server's message. Strings
 * and the toast context come from the activity reached through fragment.owner.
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

class BindingEmailCodeCallback implements TextCallback {

    final BindEmailClickListener fragment;

    BindingEmailCodeCallback(BindEmailClickListener f) {
        fragment = f;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            Log.e("BindingEmailFragment", "onResponseError(): errorCode = " + errorCode + ": " + "errorMessage = " + errorMessage);
        }

        String errorInfo = fragment.owner.activity.getString(R.string.get_check_code_fail_hint);
        UserUtils.showToast(fragment.owner.activity, errorInfo);
    }

    @Override
    public void onSuccess(String content) {
        ResponseResult resultBean = null;
        String str = "";

        try {
            resultBean = ResultParser.parseResult(fragment.owner.activity, content);
        } catch (JSONException e1) {
            e1.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable("BindingEmailFragment", "onResponseSucceed : ", e1);
            }
        }
        // A reply that fails JSON parsing leaves resultBean null, so the method ends without any
        // toast.
        if (resultBean == null) {
            return;
        }
        // Only code 1000 counts as success, and only then does the countdown start.
        if (resultBean.getCode() == 1000) {
            str = fragment.owner.activity.getString(R.string.get_check_code_success_hint);
            fragment.owner.activity.runOnUiThread(new StartEmailCountdownRunnable(this));
        } else {
            str = resultBean.getMessage();
        }
        UserUtils.showToast(fragment.owner.activity, str);
    }
}
