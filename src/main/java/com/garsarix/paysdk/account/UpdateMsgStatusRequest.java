/*
 * Builds the request that updates a message's status on the account server, through the
 * BaseAccountRequest hooks for name, action, path and description. getParamsJson copies account,
 * message_type, biz_id and token from the MessageContentRequest passed to the constructor into the
 * inherited jsonParams. On a JSONException the error is printed and logged and an empty string is
 * returned. Its debug line goes through AppLogger, where the other account requests here call
 * android.util.Log directly.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.MessageContentRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

/**
 * 更新消息状态
 */

class UpdateMsgStatusRequest extends BaseAccountRequest {
    
    public UpdateMsgStatusRequest(@NonNull MessageContentRequest request) {
        super(request);
    }

    @Override
    protected String getRequestName() {
        return "UpdateMsgStatusRequest";
    }

    @Override
    public String getActionName() {
        return "update_message_status";
    }

    @Override
    protected String getPath() {
        return "update_message_status";
    }

    @Override
    protected String getDescription() {
        return "Update Message Status Request";
    }

    @Override
    protected String getParamsJson() {
        String paramsJson = "";

        try {
            // Each put casts requestParams, so it must be the MessageContentRequest handed to the
            // constructor.
            jsonParams.put("account", ((MessageContentRequest)requestParams).getAccount());
            jsonParams.put("message_type", ((MessageContentRequest)requestParams).getMessageType());
            jsonParams.put("biz_id", ((MessageContentRequest)requestParams).getBizId());
            jsonParams.put("token", ((MessageContentRequest)requestParams).getToken());

            // This line runs only after all four puts succeed; otherwise the method returns the
            // empty string.
            paramsJson = jsonParams.toString();
            if (DebugConfig.isDebug()) {
                // 参数中含有token，不输出参数内容
                AppLogger.logDebug(getRequestName(), "getParamsJson()");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable(getRequestName(), "getParamsJson()", e);
        }

        return paramsJson;
    }
}
