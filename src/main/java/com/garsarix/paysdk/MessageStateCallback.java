/*
 * Handles the server reply to the message-state report sent by reportMessageState. Every outcome
 * is only logged, and only when DebugConfig.isDebug() is true. No InitManager state changes, and
 * nothing in the init flow waits for this reply.
 */
package com.garsarix.paysdk;

import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class MessageStateCallback
        implements TextCallback {
    final InitManager owner;

    MessageStateCallback(InitManager manager) {
        owner = manager;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug())
            AppLogger.logDebug("InitSDK", "onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
    }

    @Override
    public void onSuccess(String response) {
        // Code 1000 counts as success, as in InitManager.onSuccess; any other code logs the code
        // and message. Only JSONException is caught, so any other exception from parsing
        // propagates to the caller.
        try {
            ResponseResult responseResult = ResultParser.parseResult(owner.activity, response);
            if (responseResult.getCode() == 1000) {
                if (DebugConfig.isDebug())
                    AppLogger.logDebug("InitSDK", "notifyServerMessageState() update message state success");
            } else {
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug("InitSDK", "notifyServerMessageState() stateCode = " + responseResult.getCode() + " errorMessage = " + responseResult.getMessage());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug())
                AppLogger.logDebugWithThrowable("InitSDK", "onResponseSucceed() exception = ", e);
        }
    }
}
