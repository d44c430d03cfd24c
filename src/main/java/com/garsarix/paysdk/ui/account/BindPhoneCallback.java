/*
 * Handles the server reply to a phone-binding request. On a success code it builds a
 * SecurityFeature with phone marked bound, a masked number and the returned safe level. It then
 * stores the plain number on the fragment's user info and hands the feature to the fragment's
 * FragmentInteractionListener. Any other code shows the server's message in a toast. The number is
 * read from the phone field at reply time, not at send time.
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

class BindPhoneCallback implements TextCallback {
    final BindPhoneClickListener listener;

    BindPhoneCallback(BindPhoneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("BindingPhoneFragment", "onResponseError(): errorCode = " + errorCode
                    + ": errorMessage = " + errorMessage);
        }
        // A network failure only shows a toast and leaves user info and the listener untouched.
        String toastText = listener.fragment.activity.getString(R.string.binding_phone_fail_hint);
        UserUtils.showToast(listener.fragment.activity, toastText);

    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            ResponseResult result = ResultParser.parseResult(listener.fragment.activity, responseBody);
            // Only code 1000 counts as success; other codes fall through to the server-message
            // toast.
            if (result.getCode() == 1000) {
                JSONObject jsonObject = (JSONObject) result.getData();
                // A missing or non-numeric safe_level throws JSONException. The catch below only
                // logs it, so the listener is never told.
                int safeLevel = jsonObject.getInt("safe_level");
                SecurityFeature securityFeature = new SecurityFeature();
                securityFeature.setSecurityLevel(safeLevel);
                securityFeature.setBindingStatePhone(true);
                // The hint keeps only the masked number; the unmasked trimmed number goes into
                // user info next.
                String set = UserUtils.maskPhoneNumber(listener.fragment.phoneEdit.getText().toString().trim());
                securityFeature.setHintPhoneNum(set);

                listener.fragment.userInfo.setMobile(
                        listener.fragment.phoneEdit.getText().toString().trim());

                // The update is tagged 6005 so the receiver can tell it apart from the
                // email-binding update tagged 6006.
                listener.fragment.listener.onDataReceived(6005,
                        securityFeature);
            } else {
                String toastText = result.getMessage();
                UserUtils.showToast(listener.fragment.activity, toastText);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                AppLogger.logDebugWithThrowable("BindingPhoneFragment", "onResponseSucceed : ", e);
            }
        }
    }
}
