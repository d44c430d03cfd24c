/*
 * Builds the JSON body that checks an account's token with the server, using only the account and
 * token from AccountInfo. The body is written into the inherited jsonParams, and its text is
 * returned through the base class's getParamsJson hook.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;

import com.garsarix.paysdk.network.params.account.AccountInfo;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云端校验用户token有效性
 */
class CheckCloudTokenRequest extends BaseAccountRequest {

    public CheckCloudTokenRequest(@NonNull AccountInfo request) {
        super(request);
    }

    @Override
    protected String getRequestName() {
        return "CheckCloudTokenRequest";
    }

    @Override
    public String getActionName() {
        // This matches getPath(); both return check_cloud_token.
        return "check_cloud_token";
    }

    @Override
    protected String getPath() {
        return "check_cloud_token";
    }

    @Override
    protected String getDescription() {
        return "check cloud token";
    }

    @Override
    protected String getParamsJson() {
        // Returned unchanged as "" if a put throws.
        String paramJson = "";
        try {
            // A null account or token makes Android's JSONObject.put drop that key instead of
            // writing a null.
            jsonParams.put("account", ((AccountInfo) requestParams).getAccount());
            jsonParams.put("token", ((AccountInfo) requestParams).getToken());
            // Captured before the debug copy, so the token written to the log as "***" stays
            // intact in the return value.
            paramJson = jsonParams.toString();
            if (DebugConfig.isDebug()) {
                // the token is masked before logging
                JSONObject logJson = new JSONObject(paramJson);
                logJson.put("token", "***");
                // This class logs through AppLogger, unlike the upgrade request, which uses
                // android.util.Log.
                AppLogger.logDebug("CheckCloudTokenRequest", "getParamsJson()\n" + logJson);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            AppLogger.logDebugWithThrowable("CheckCloudTokenRequest", "getParamsJson()", ex);
        }

        // If only the debug copy failed, the full body captured above is returned.
        return paramJson;
    }
}
