/*
 * Handles the server's reply to the Qzone auth-info request and reports either a consumer key and
 * callback URL or an error code to the QzoneAuthListener. QzoneManager.requestAuthInfo creates one
 * for each request, and the result arrives through the TextCallback methods.
 */
package com.garsarix.paysdk.qzone;

import android.text.TextUtils;

import com.garsarix.paysdk.network.client.TextCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class AuthInfoCallback implements TextCallback {

    final QzoneManager manager;
    final QzoneAuthListener listener;

    AuthInfoCallback(QzoneManager manager, QzoneAuthListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFailure(int responseCode, String errorMsg) {
        listener.onError(responseCode, errorMsg);
    }

    @Override
    public void onSuccess(String responseStr) {
        try {
            JSONObject responseJson = new JSONObject(responseStr);
            int returnCode = responseJson.optInt("return_code");
            // Only return_code 1000 counts as success. Any other code, including 0 when the field
            // is absent, goes to onError with the server's error_message.
            if (returnCode == 1000) {
                JSONObject jsonObject = responseJson.optJSONObject("result");
                String auth_info = jsonObject.optString("auth_info");

                if (TextUtils.isEmpty(auth_info)) {
                    listener.onError(returnCode, "获取Qzone授权信息失败，请稍后再试");
                } else {
                    // auth_info is URL-decoded and split on &; the value of the first pair becomes
                    // the consumer key and the value of the second the callback URL, so pair order
                    // matters. For example, a%3DK%26b%3DU decodes to a=K&b=U and yields K and U.
                    String[] paramStrs = URLDecoder.decode(auth_info, "utf-8").split("&");
                    String consumeKey = paramStrs[0].split("=")[1];
                    String callbackUrl = paramStrs[1].split("=")[1];
                    if (listener != null) {
                        listener.onSuccess(consumeKey, callbackUrl);
                    }
                }
            } else {
                listener.onError(returnCode, responseJson.optString("error_message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures map to code 1006 and encoding failures to 1007; VerifyOrderCallback
            // uses the same 1006 for JSON errors.
            listener.onError(1006, "Json解析异常");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            listener.onError(1007, "UnsupportedEncodingException");
        }
    }
}
