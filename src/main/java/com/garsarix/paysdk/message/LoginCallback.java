/*
 * Handles the server's answer to the saved-login request that SavedLoginLoader sends. A code of
 * 1000 means success: the login data is parsed, stored in UserSession, announced through
 * CallbackDispatcher, and the account is set as the message SDK user. A transport failure, a
 * non-1000 code or a JSON error all go back through SavedLoginLoader.reportError, which sends a
 * logout message carrying the error.
 */
package com.garsarix.paysdk.message;

import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements TextCallback
{
    LoginCallback(SavedLoginLoader savedLoginLoader)
    {
        manager = savedLoginLoader;
    }

    /**
     * Loader that supplies the context used for parsing and the error reporting path.
     */
    final SavedLoginLoader manager;

    @Override
    public void onFailure(int errorCode, String errorMessage)
    {
        if (DebugConfig.isEnabled())
        {
            AppLogger.logDebug("hmCloud", "onResponseError(): errorCode = " + errorCode + ": errorMessage = " + errorMessage);
        }
        manager.reportError(errorMessage, errorCode);
    }

    @Override
    public void onSuccess(String respText)
    {
        try
        {
            ResponseResult resp = ResultParser.parseResult(manager.context, respText);
            // 1000 is the only code treated as success. Every other code is forwarded as an error,
            // together with the server's message.
            if (resp.getCode() == 1000)
            {
                LoginData loginData = LoginData.fromJson((JSONObject) resp.getData());
                UserSession.setUserInfo(loginData.getUserInfo());
                UserSession.setFriendList(loginData.getNoticeList());
                // UserSession has already been updated by the time this notification fires, which
                // matters for listeners that read the session.
                CallbackDispatcher.getInstance().notifyLoginSuccess(PayInsideCaller.getInstance().getCurrentUserInfo());
                // Binds the message SDK to the logged-in account. If the MessageDispatcher
                // singleton does not exist yet, this call also creates it.
                SdkBridge.setUserId(loginData.getUserInfo().getAccount());
                if (DebugConfig.isEnabled())
                {
                    AppLogger.logDebug("hmCloud", "loginData::\n" + loginData.toString());
                }
            } else
            {
                String error = resp.getMessage();
                int stateCode = resp.getCode();
                manager.reportError(error, stateCode);
            }
        } catch (JSONException e1)
        {
            e1.printStackTrace();
            if (DebugConfig.isEnabled())
            {
                AppLogger.logDebugWithThrowable("hmCloud", "onResponseSucceed : ", e1);
            }
            // Parse failures are reported with the fixed state code 3002.
            manager.reportError("登录返回json解析异常", 3002);
        }
    }
}
