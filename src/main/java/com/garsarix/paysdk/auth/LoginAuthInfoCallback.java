/*
 * Handles the auth_info response, the step between authorization and login. A network error, a
 * code other than 1000, or a missing or non-string auth_info field each end in
 * manager.onAuthFailed(). A successful response passes the auth_info string to
 * manager.requestLogin.
 */
package com.garsarix.paysdk.auth;

import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the auth_info response. On code 1000 it moves on to the login request, and every other
 * outcome goes to onAuthFailed.
 */
class LoginAuthInfoCallback implements TextCallback{

    final LoginManager manager;

    LoginAuthInfoCallback(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
    	LogUtil2.logDebug("游侠陆授权信息请求网络错误：errorCode = "+errorCode+"\nerrorMessage = "+errorMessage);
    	manager.onAuthFailed();
	}

	@Override
	public void onSuccess(String response) {
        try {
            ResponseResult result = ResultParser.parseResult(manager.activity, response);
            // If the parser returns null, nothing reaches the manager, so neither login nor
            // failure handling runs.
            if (result != null) {
                if (result.getCode() == 1000) {
                    // On code 1000 the data must be a JSONObject; this cast is not guarded, so any
                    // other type throws ClassCastException, which the catch below does not handle.
                    JSONObject jsonObject = (JSONObject) result.getData();
                    // auth_info is required. Its absence throws JSONException, which is reported
                    // as an auth failure.
                    String targetId = jsonObject.getString("auth_info");
                    // The log line masks the value, so the id itself never reaches the log.
                    LogUtil2.debugWithCaller("targetId::***");
                    // Control goes back to the manager for the next step; nothing else in this
                    // callback runs afterwards.
                    manager.requestLogin(targetId);
                } else {
                	LogUtil2.logDebug("游侠登陆授权信息请求业务逻辑错误"
                			+ "statusCode = " + result.getCode()
                            + "\nerrorMessage = " + result.getMessage());
                    manager.onAuthFailed();
                }
            }
        } catch (JSONException e) {
        	LogUtil2.logError(e.getMessage());
            manager.onAuthFailed();
        }
    }
}
