/*
 * Handles the server reply to a message-state update sent by UserModuleActivity. Network failures
 * and codes other than 1000 are only logged, and only when debug is enabled. A 1000 code posts
 * message 6031, which UserModuleHandler handles by calling registerFinishReceiver.
 */
package com.garsarix.paysdk.ui.activity;

import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class MessageStateCallback implements TextCallback {

    final UserModuleActivity activity;

    MessageStateCallback(UserModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

        if (DebugConfig.isEnabled()) {
            AppLogger.logDebug("UserModuleActivity", "onResponseError(): errorCode = " + errorCode
                    + ": errorMessage = " + errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseInfo) {

        try {
            ResponseResult result = ResultParser.parseResult(activity, responseInfo);
            if (result.getCode() == 1000) {
                if (DebugConfig.isEnabled()) {
                    AppLogger.logDebug("UserModuleActivity", "notifyServerMessageState() "
                            + "update message state success");
                }
                // Only an empty message is sent, so none of the reply's data reaches the handler.
                activity.handler.sendEmptyMessage(6031);
            } else {
                if (DebugConfig.isEnabled()) {
                    AppLogger.logDebug("UserModuleActivity", "notifyServerMessageState() "
                            + "stateCode = " + result.getCode() + " errorMessage = " + result.getMessage());
                }
            }
        } catch (JSONException e) {
            // After a parse failure nothing is sent to the handler, so no receiver is registered
            // for this reply.
            e.printStackTrace();
            if (DebugConfig.isEnabled()) {
                AppLogger.logDebugWithThrowable("UserModuleActivity", "onResponseSucceed() "
                        + "exception = ", e);
            }
        }
    }
}
