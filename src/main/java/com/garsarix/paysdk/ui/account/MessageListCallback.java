/*
 * Handles the reply to a message-list request for MessageFragment. A 1000 reply is turned into
 * ObtainMessageData and handed to sendHandlerMessage together with the position given at
 * construction and 6021. Every other path shows a toast or logs, and ends the list's refresh
 * indicator.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ObtainMessageData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageListCallback implements TextCallback {

    private static final String TAG = "MessageFragment";

    final MessageFragment fragment;
    /**
     * Not read here except to pass it on, unchanged, as the second argument of sendHandlerMessage.
     */
    final int position;

    MessageListCallback(MessageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(String responseResult) {
        try {
            ResponseResult messageResult = ResultParser.parseResult(fragment.activity, responseResult);
            int resultCode = messageResult.getCode();
            String resultMessage = messageResult.getMessage();
            // Only code 1000 reaches the handler. Any other code shows the server message, leaves
            // the list untouched and stops the pull or footer indicator.
            if (resultCode == 1000) {
                // The cast requires the data to be a JSONObject; a ClassCastException is not
                // caught by the handler below.
                JSONObject data = (JSONObject) messageResult.getData();
                ObtainMessageData readMessages = ObtainMessageData.fromJson(data);
                // Unlike the other paths, this one does not call onRefreshComplete itself.
                fragment.sendHandlerMessage(readMessages, position, 6021);
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug(TAG, "MessageFragment sendMessage() start");
                }
            } else {
                UserUtils.showToast(fragment.activity, resultMessage);
                fragment.listView.onRefreshComplete();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable(TAG, "netRequest() exception = ", e);
            }
            // A malformed reply still ends the refresh, so the indicator does not keep spinning,
            // but no toast is shown.
            fragment.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
        }
        UserUtils.showToast(fragment.activity, fragment.activity.getString(R.string.user_login_fail_hint));
        fragment.listView.onRefreshComplete();
    }
}
