/*
 * Handles the reply to an exchange-voucher request for MessageFragment, with the parsed code
 * deciding the outcome. Code 1000 passes the response data, not the message, to sendHandlerMessage
 * with 3 and 6033; 1004 posts the server message with 6040; anything else shows the server message
 * as a toast. A parse error is logged only in debug builds and gives the user no feedback, while a
 * transport failure shows the exchange fail hint.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;

class ExchangeVoucherCallback implements TextCallback {

    private static final String TAG = "MessageFragment";

    final MessageFragment fragment;

    ExchangeVoucherCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String successResp) {
        try {
            ResponseResult exchangeResult = ResultParser.parseResult(fragment.activity, successResp);
            int stateCode = exchangeResult.getCode();
            String responseMsg = exchangeResult.getMessage();
            if (stateCode == 1000) {
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug(TAG, "exchange recharge voucher success");
                }
                // The data object is forwarded as ResultParser returned it, with no conversion, so
                // the receiving handler must accept its type.
                fragment.sendHandlerMessage(exchangeResult.getData(), 3, 6033);
            } else if (exchangeResult.getCode() == 1004) {
                fragment.postMessage(exchangeResult.getMessage(), 6040);
            } else {
                fragment.showToastOnUiThread(responseMsg);
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug(TAG, "exchangeRechargeVoucher() stateCode = " + stateCode
                        + " errorMessage = " + responseMsg);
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
        // Uses a fixed resource string rather than errorMessage, which only reaches the debug log.
        fragment.showToastOnUiThread(fragment.activity.getString(R.string.message_exchange_fail_hint));
    }
}
