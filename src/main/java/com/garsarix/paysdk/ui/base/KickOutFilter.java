/*
 * Reads each reply on a BaseActivity's filter chain as a JSON string. When return_code is 1003 it
 * hands the kick-out to that activity and reports the reply as caught.
 */
package com.garsarix.paysdk.ui.base;

import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

class KickOutFilter implements ResponseFilter {

    final BaseActivity activity;

    KickOutFilter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doFilter(Object object) {
        // The cast assumes the chain passes only String replies.
        return checkKickOut((String) object);
    }

    public boolean checkKickOut(String jsonString) {
        boolean kickout = false;

        // A body that is not JSON, or lacks an integer return_code, is logged and counted as no
        // kick-out, so the method returns false.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int returnCode = jsonObject.getInt("return_code");
            // 1003: the account was logged in elsewhere
            if (returnCode == 1003) {
                kickout = true;
                if (DebugConfig.isEnabled()) {
                    AppLogger.logDebug(BaseActivity.class.getSimpleName(), " currentThread = " + Thread.currentThread().getName());
                }
                activity.handleKickOut();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable(BaseActivity.class.getSimpleName(), "kickout-doFilter", e);
        }
        return kickout;
    }
}
