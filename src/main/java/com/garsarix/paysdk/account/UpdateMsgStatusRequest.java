package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.bean.account.MessageContentRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

/**
 * 更新消息状态
 */

class UpdateMsgStatusRequest extends BaseAccountRequest {
    
    /**
     * The request must be a MessageContentRequest, because every field in getParamsJson is read
     * through that cast.
     */
    public UpdateMsgStatusRequest(@NonNull MessageContentRequest request) {
        super(request);
    }

    @Override
    protected String getTag() {
        return "UpdateMsgStatusRequest";
    }

    @Override
    public String getAction() {
        return "update_message_status";
    }

    @Override
    protected String getMethodName() {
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
            params.put("account", ((MessageContentRequest)request).getAccount());
            params.put("message_type", ((MessageContentRequest)request).getMessageType());
            params.put("biz_id", ((MessageContentRequest)request).getBizId());
            params.put("token", ((MessageContentRequest)request).getToken());

            paramsJson = params.toString();
            if (DebugConfig.isDebug()) {
                // 参数中含有token，不输出参数内容
                AppLogger.logDebug(getTag(), "getParamsJson()");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable(getTag(), "getParamsJson()", e);
        }

        return paramsJson;
    }
}
