/*
 * Handles the server reply to a consume-voucher request for MessageFragment; the text is parsed
 * into a ResponseResult and its code picks the outcome. Codes 1000 and 1004 hand the server
 * message to the fragment's postMessage with 6032 or 6039, and 1000 also refreshes the red point
 * info. Any other code shows the message as a toast. Parse errors are only logged, and transport
 * failures show a fixed fail hint.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class ConsumeVoucherCallback implements TextCallback {

    /**
     * Shares the fragment's tag so these logs appear together with MessageFragment's own.
     */
    private static final String TAG = "MessageFragment";

    final MessageFragment fragment;

    ConsumeVoucherCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            ResponseResult consumeResult = ResultParser.parseResult(fragment.activity, result);
            int code = consumeResult.getCode();
            String message = consumeResult.getMessage();
            if (code == 1000) {
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug(TAG, "get consume voucher success");
                }
                fragment.postMessage(consumeResult.getMessage(), 6032);
                fragment.setRedPointInfo();
            } else if (consumeResult.getCode() == 1004) {
                fragment.postMessage(consumeResult.getMessage(), 6039);
            } else {
                fragment.showToastOnUiThread(message);
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug(TAG, "getConsumeVoucher() stateCode = " + code
                        + " errorMessage = " + message);
                }
            }
        } catch (JSONException e) {
            // A parse error gives the user no feedback, and the stack trace is printed even
            // outside debug builds.
            e.printStackTrace();
            AppLogger.logDebugWithThrowable(TAG, "onResponseSucceed() exception = ", e);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
        }
        fragment.showToastOnUiThread(fragment.activity.getString(R.string.message_get_fail_hint));
    }
}
