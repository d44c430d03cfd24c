/*
 * Handles the server reply to the login request sent by LoginManager.requestLogin. A transport
 * failure, a result code other than 1000 or a JSONException all end in manager.onLoginFailed. Code
 * 1000 turns the data object into LoginData and passes it to manager.onLoginSuccess.
 */
package com.garsarix.paysdk.auth;

import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements TextCallback{
     
     final LoginManager manager;

     LoginCallback(LoginManager manager){
          this.manager = manager;
     }

	@Override
    public void onFailure(int errorCode, String errorMessage) {
    	LogUtil2.logDebug("游侠登录：errorCode = "+errorCode+"\nerrorMessage = "+errorMessage);
    	manager.onLoginFailed();
    }

	@Override
	public void onSuccess(String response) {
        try {
            ResponseResult result = ResultParser.parseResult(manager.activity, response);
            // When the parser returns null, neither manager callback runs.
            if (result != null) {
                if (result.getCode() == 1000) {
                    // The cast assumes the data of a successful reply is a JSON object. A
                    // JSONException thrown anywhere in this block goes to the failure path through
                    // the catch below.
                    JSONObject jobj = (JSONObject) result.getData();
                    LoginData data = LoginData.fromJson(jobj);
                    LogUtil2.debugWithCaller("游侠登录成功 " + data.toString());
                    manager.onLoginSuccess(data);
                } else {
                    LogUtil2.logDebug("游侠登陆"
                                                    + "statusCode = " + result.getCode()
                            + "\nerrorMessage = " + result.getMessage());
                    manager.onLoginFailed();
                }
            }
        } catch (JSONException e) {
        	LogUtil2.logError(e.getMessage());
        	manager.onLoginFailed();
        }
    }
	
}
