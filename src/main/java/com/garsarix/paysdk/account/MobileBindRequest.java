/*
 * Builds the JSON body that binds a phone number or email to an account, from MobileBindParams. It
 * writes four fields into the inherited jsonParams and returns their text. In debug builds, it
 * logs a copy with the token replaced by "***" while the validation code is left as is.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.MobileBindParams;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机邮箱绑定
 */
class MobileBindRequest extends BaseAccountRequest {
    public MobileBindRequest(@NonNull MobileBindParams request) {
        super(request);
    }

    @Override
    protected String getRequestName() {
        // The string returned here is also the tag used for every log line in this class.
        return "MobileRegisterRequest";
    }

    @Override
    public String getActionName() {
        // This matches getPath(); both return bind.
        return "bind";
    }

    @Override
    protected String getPath() {
        return "bind";
    }

    @Override
    protected String getDescription() {
        return "Bind Phone Or Email";
    }

    @Override
    protected String getParamsJson() {
        // Remains "" if a put throws before the text is captured.
        String paramJson = "";
        try {
            // One phone_or_email field carries either a phone number or an email. A null value
            // drops the key, because Android's JSONObject.put removes null mappings.
            jsonParams.put("phone_or_email", ((MobileBindParams) requestParams).getPhoneOrEmail());
            jsonParams.put("account", ((MobileBindParams) requestParams).getAccount());
            jsonParams.put("validation_code", ((MobileBindParams) requestParams).getValidationCode());
            jsonParams.put("token", ((MobileBindParams) requestParams).getToken());
            // Taken before the debug copy, so the real token stays in the returned body.
            paramJson = jsonParams.toString();
            if (DebugConfig.isDebug()) {
                // the token is masked before logging
                JSONObject logJson = new JSONObject(paramJson);
                logJson.put("token", "***");
                // This logs through android.util.Log directly rather than AppLogger.
                Log.i("MobileRegisterRequest", "getParamsJson()\n" + logJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable("MobileRegisterRequest", "getParamsJson()", e);
        }
        // Returns the full body even when only the debug copy failed.
        return paramJson;
    }
}
