/*
 * Handles the server reply to an email-binding request. On a success code it builds a
 * SecurityFeature with email marked bound, a masked address and the returned safe level. It then
 * stores the plain address on the fragment's user info and passes the feature to the fragment's
 * host. Any other code shows the server's message in a toast. The address is re-read from the edit
 * field when the reply arrives, so text changed while the request is pending is what gets saved.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.SecurityFeature;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BindEmailCallback implements TextCallback {
    final BindEmailAffirmClickListener listener;

    BindEmailCallback(BindEmailAffirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("BindingEmailFragment", "onResponseError(): errorCode = " + errorCode
                    + ": errorMessage = " + errorMessage);
        }
        // A network failure only shows a toast; user info and the host are left unchanged.
        String toastText = listener.fragment.activity.getString(R.string.binding_phone_fail_hint);
        UserUtils.showToast(listener.fragment.activity, toastText);
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            ResponseResult result = ResultParser.parseResult(listener.fragment.activity, responseBody);
            // Only code 1000 takes the success path; any other code shows the server's message
            // instead.
            if (result.getCode() == 1000) {
                JSONObject jsonObject = (JSONObject) result.getData();
                // If safe_level is missing or not numeric, getInt throws JSONException. Control
                // then jumps to the catch below, so neither the user info nor the host is updated.
                int safeLevel = jsonObject.getInt("safe_level");
                SecurityFeature securityFeature = new SecurityFeature();
                securityFeature.setSecurityLevel(safeLevel);
                securityFeature.setBindingStateEmail(true);
                // The feature carries only the masked form for display, while the user info below
                // receives the full trimmed address.
                String set = UserUtils.maskEmail(listener.fragment.emailEditText.getText().toString().trim());
                securityFeature.setHintEmail(set);

                listener.fragment.userInfo.setEmail(
                        listener.fragment.emailEditText.getText().toString().trim());

                // The feature reaches the host tagged 6006; the phone flow sends the same kind of
                // update tagged 6005.
                listener.fragment.host.onDataReceived(6006,
                        securityFeature);
            } else {
                String toastText = result.getMessage();
                UserUtils.showToast(listener.fragment.activity, toastText);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable("BindingEmailFragment", "onResponseSucceed : ", e);
            }
        }
    }
}
