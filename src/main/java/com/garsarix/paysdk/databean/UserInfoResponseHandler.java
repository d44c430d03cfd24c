/*
 * Turns the reply to a user-info request into a callback: return_code 1000 stores the parsed user
 * in UserSession and passes it on, while other codes, transport failures and bad JSON pass a null
 * user.
 */
package com.garsarix.paysdk.databean;

import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.TextCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoResponseHandler implements TextCallback {

    final LoginCallbackHolder holder;

    UserInfoResponseHandler(LoginCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (holder.callback != null) {
            holder.callback.onResult(null, code, msg);
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int returnCode = result.getInt("return_code");
            if (returnCode == 1000) {
                UserInfo userInfo = GetUserInfoData.fromJson(result.getJSONObject("result")).getUserInfo();
                // The session is updated before the callback runs, even when no callback is set.
                UserSession.setUserInfo(userInfo);
                if (holder.callback != null) {
                    holder.callback.onResult(userInfo, returnCode, "");
                }
            } else {
                // If error_message is absent, getString throws and the catch below reports code
                // 2350 instead.
                String error_message = result.getString("error_message");
                if (holder.callback != null) {
                    holder.callback.onResult(null, returnCode, error_message);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (holder.callback != null) {
                holder.callback.onResult(null, 2350, "JSONException");
            }
        }
    }
}
