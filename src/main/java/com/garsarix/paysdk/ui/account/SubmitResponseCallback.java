/*
 * Interprets the server's reply to the bind request sent by SubmitClickListener, reaching the
 * fragment through owner.owner for its activity and listener.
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

class SubmitResponseCallback implements TextCallback {
    final SubmitClickListener owner;

    SubmitResponseCallback(SubmitClickListener submitclicklistener) {
        owner = submitclicklistener;
    }

    @Override
    public void onFailure(int i, String s) {
        // Failures are logged only in debug builds, and every failure ends in the generic
        // login-fail toast.
        if (DebugConfig.isDebug())
            AppLogger.logDebug("SecurityCenterEntranceFragment", (new StringBuilder()).
                    append("onResponseError(): errorCode = ").append(i).append(": errorMessage = ").append(s).toString());
        UserUtils.showToast(owner.owner.activity, owner.owner.activity.getString(R.string.user_login_fail_hint));
    }

    @Override
    public void onSuccess(String s) {
        ResponseResult responseresult = null;
        // A JSONException leaves responseresult null, so malformed text falls into the same fail
        // toast as a null parse result.
        try {
            responseresult = ResultParser.parseResult(owner.owner.activity, s);
        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug())
                AppLogger.logDebugWithThrowable("SecurityCenterEntranceFragment", "onResponseSucceed : ", e);
        }
        if (responseresult == null) {
            UserUtils.showToast(owner.owner.activity, owner.owner.activity.getString(R.string.user_login_fail_hint));
            return;
        }
        // Code 1000 sends the host to action 6004; any other code shows the server's own message,
        // for example a code of 1001 toasts getMessage().
        if (responseresult.getCode() == 1000)
            owner.owner.listener.showFragmentForAction(6004);
        else
            UserUtils.showToast(owner.owner.activity, responseresult.getMessage());
    }
}
