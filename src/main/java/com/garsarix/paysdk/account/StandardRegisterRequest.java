/*
 * Builds the account register request. The constructor hands a CommonRegisterRequest to
 * BaseAccountRequest, and the overridden hooks give the request name, the action and path
 * "register", and the description. getParamsJson writes login_name and password into the inherited
 * jsonParams and returns the JSON text. On a JSONException it returns an empty string.
 */
package com.garsarix.paysdk.account;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.network.params.account.CommonRegisterRequest;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;

/**
 * 注册
 */

class StandardRegisterRequest extends BaseAccountRequest {

    public StandardRegisterRequest(@NonNull CommonRegisterRequest request) {
        super(request);
    }

    @Override
    protected String getRequestName() {
        return "StandardRegisterRequest";
    }

    @Override
    public String getActionName() {
        return "register";
    }

    @Override
    protected String getPath() {
        return "register";
    }

    @Override
    protected String getDescription() {
        return "user register";
    }

    @Override
    protected String getParamsJson() {
        String paramsJson = "";

        try {
            // The cast relies on requestParams holding the CommonRegisterRequest given to the
            // constructor.
            jsonParams.put("login_name", ((CommonRegisterRequest)requestParams).getLoginName());
            jsonParams.put("password", ((CommonRegisterRequest)requestParams).getPassword());
            
            // This line is reached only when both puts succeed.
            paramsJson = jsonParams.toString();
            if (DebugConfig.isDebug()) {
                // 参数中含有密码，不输出参数内容
                Log.i(getRequestName(), "getParamsJson()");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // When the exception is thrown by a put, paramsJson is still the empty string. The log
            // line therefore carries only the method name and the exception, not the password.
            AppLogger.logDebugWithThrowable(getRequestName(), "getParamsJson()" + paramsJson, e);
        }

        return paramsJson;
    }
}
