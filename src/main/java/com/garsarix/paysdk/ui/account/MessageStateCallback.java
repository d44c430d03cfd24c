/*
 * Handles the reply to a message-state update for MessageFragment. On code 1000 it posts the data
 * captured when the request was made, not anything from the reply, using 6038 when type is 4 and
 * 6031 otherwise. Other codes toast the server message, parse errors are only logged in debug
 * builds, and transport failures toast the update fail hint.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class MessageStateCallback implements TextCallback {

    private static final String TAG = "MessageFragment";

    final MessageFragment fragment;
    /**
     * Whatever object the caller passed; it is forwarded to postMessage unchanged and never
     * inspected here.
     */
    final Object data;
    /**
     * Only compared with 4 to choose the message code; every other value takes the 6031 branch.
     */
    final int type;

    MessageStateCallback(MessageFragment fragment, int type, Object data) {
        this.fragment = fragment;
        this.type = type;
        this.data = data;
    }

    @Override
    public void onSuccess(String successResp) {
        try {
            ResponseResult stateResult = ResultParser.parseResult(fragment.activity, successResp);
            int stateCode = stateResult.getCode();
            // Holds the server message for every code, but it is only shown when the code is not
            // 1000.
            String errorMessage = stateResult.getMessage();
            if (stateCode == 1000) {
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug(TAG, "notifyServerMessageState() update message state success");
                }
                if (type == 4) {//弹出充值弹框
                    fragment.postMessage(data, 6038);
                } else {
                    fragment.postMessage(data, 6031);
                }
            } else {
                fragment.showToastOnUiThread(errorMessage);
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug(TAG, "notifyServerMessageState() stateCode = " + stateCode
                        + " errorMessage = " + errorMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable(TAG, "onResponseSucceed() exception = ", e);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
        }
        fragment.showToastOnUiThread(fragment.activity.getString(R.string.message_update_fail_hint));
    }
}
