package com.garsarix.paysdk;

import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

/**
 * Handles the reply to the message-shown report. Every outcome is only logged, in debug builds,
 * and never affects the init flow or its result callback.
 */
class MessageStateCallback
        implements TextCallback {
    final InitManager owner;

    MessageStateCallback(InitManager manager) {
        owner = manager;
    }

    @Override
    public void onFailure(int paramInt, String paramString) {
        if (DebugConfig.isDebug())
            AppLogger.logDebug("InitSDK", "onResponseError(): errorCode = " + paramInt + ": errorMessage = " + paramString);
    }

    @Override
    public void onSuccess(String paramString) {
        try {
            ResponseResult localResponseResult = ResultParser.parseResult(owner.activity, paramString);
            // 1000 means the server accepted the state. Any other code is logged with its message.
            if (localResponseResult.getCode() == 1000) {
                if (DebugConfig.isDebug())
                    AppLogger.logDebug("InitSDK", "notifyServerMessageState() update message state success");
            } else {
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug("InitSDK", "notifyServerMessageState() stateCode = " + localResponseResult.getCode() + " errorMessage = " + localResponseResult.getMessage());
                }
            }
        } catch (JSONException localJSONException) {
            // A parse failure is printed and logged, never rethrown.
            localJSONException.printStackTrace();
            if (DebugConfig.isDebug())
                AppLogger.logDebugWithThrowable("InitSDK", "onResponseSucceed() exception = ", localJSONException);
        }
    }
}
