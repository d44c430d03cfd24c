/*
 * Checks a recharge response string for server error codes, and for the known ones sends an error
 * message to the activity.
 */
package com.garsarix.paysdk.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.util.AppLogger;

class RechargeResponseFilter implements ResponseFilter {

    final RechargeActivity activity;

    RechargeResponseFilter(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doFilter(Object responseObj) {
        // responseObj must be a String, or the cast fails.
        return handleErrorCode((String) responseObj);
    }

    public boolean handleErrorCode(String s) {
        try {
            JSONObject jo = new JSONObject(s);
            int errorNo = jo.getInt("return_code");
            // The method returns true for 1001, 1002, 1004 and 1011. It returns false for 1010,
            // any other code, or unparsable JSON, though 1010 still sends an error.
            boolean ret = true;
            if (errorNo == 1001) {
                activity.sendErrorMessage(4004, jo.getString("error_message"));
            } else if (errorNo == 1002) {
                activity.sendErrorMessage(4004, jo.getString("error_message"));
            } else if (errorNo == 1004) {
                activity.sendErrorMessage(4004, jo.getString("error_message"));
            } else if (errorNo == 1011) {
                // This branch sends a fixed message instead of the server's error_message.
                activity.sendErrorMessage(40007, "未开通支付包免密功能!");
            } else if (errorNo == 1010) {
                activity.sendErrorMessage(4006, jo.getString("error_message"));
                ret = false;
            } else
                ret = false;
            return ret;
        } catch (JSONException e) {
            // A missing return_code or error_message also lands here, so no error is sent and the
            // result is false.
            e.printStackTrace();
            AppLogger.logDebugWithThrowable("RechargeActivity", "response-jsonErr-doFilter", e);
        }
        return false;
    }
}
