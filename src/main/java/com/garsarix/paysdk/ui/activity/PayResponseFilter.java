/*
 * Screens raw pay responses for PayActivity by their return_code. Codes 1001, 1002 and 1004 show
 * the server's error_message with code 4004, and 1011 shows a fixed message with 40007; all four
 * return true, so the response is consumed. Code 1010 shows error_message with 4006 but still
 * returns false. All other codes, and input that cannot be parsed, also return false.
 */
package com.garsarix.paysdk.ui.activity;

import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class PayResponseFilter implements ResponseFilter{

    final PayActivity activity;

    PayResponseFilter(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doFilter(Object obj) {
        // The object is cast to String, so the filter must be given the raw response text.
        return handleReturnCode((String)obj);
    }

    /**
     * @return true if the response is consumed here
     */
    public boolean handleReturnCode(String responseInfo) {
        try {
            // If return_code is missing, or error_message is missing for a code that reads it, a
            // JSONException goes to the catch and the method returns false. In that case no error
            // is shown.
            JSONObject responseJson = new JSONObject(responseInfo);
            int code = responseJson.getInt("return_code");
            if (code == 1001) {
                activity.showPayError(activity, 4004, responseJson.getString("error_message"));
                return true;
            }

            if (code == 1002) {
                activity.showPayError(activity, 4004, responseJson.getString("error_message"));
                return true;
            }

            if (code == 1004) {
                activity.showPayError(activity, 4004, responseJson.getString("error_message"));
                return true;
            }

            if (code == 1011) {
                activity.showPayError(activity, 40007, "未开通支付包免密功能!");
                return true;
            }

            // reported, but the response is not consumed
            if (code == 1010) {
                activity.showPayError(activity, 4006, responseJson.getString("error_message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable("PayActivity", "response-jsonErr-doFilter", e);
        }
        return false;
    }
}
