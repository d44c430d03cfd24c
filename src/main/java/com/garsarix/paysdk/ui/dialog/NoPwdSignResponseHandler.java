/*
 * Inspects each response passed through the ResponseFilter hook for AliNoPwdSignDialog and returns
 * true when it has consumed it. return_code 1001 dismisses the dialog and toasts error_message,
 * and 1003 dismisses it and calls finishToUserModule. Any other code, or text that is not valid
 * JSON, returns false and leaves the dialog untouched.
 */
package com.garsarix.paysdk.ui.dialog;

import android.widget.Toast;

import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

class NoPwdSignResponseHandler implements ResponseFilter {

    final AliNoPwdSignDialog dialog;

    NoPwdSignResponseHandler(AliNoPwdSignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean doFilter(Object msg) {
        // The message is cast to String, so a message of another type throws ClassCastException
        // before any parsing.
        return parseResponse((String) msg);
    }

    public boolean parseResponse(String str) {
        try {
            JSONObject rootObj = new JSONObject(str);
            int returnCode = rootObj.getInt("return_code");
            if (returnCode == 1001) {

                dialog.dismiss();
                Toast.makeText(dialog.getActivity(), rootObj.getString("error_message"), Toast.LENGTH_SHORT).show();
                return true;
            }

            if (returnCode == 1001) {
                dialog.dismiss();

                Toast.makeText(dialog.getActivity(), rootObj.getString("error_message"), Toast.LENGTH_SHORT).show();
                return true;
            }

            if (returnCode == 1003) {
                dialog.dismiss();

                if (DebugConfig.isDebug()) {
                    // Logs the current thread name only when debug mode is on, before
                    // finishToUserModule runs.
                    AppLogger.logDebug("AliNoPwdSignDialog", " currentThread = " + Thread.currentThread().getName());
                }
                dialog.finishToUserModule();
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // A parse error is logged both to standard error and through AppLogger, then falls
            // through to return false.
            AppLogger.logDebugWithThrowable("AliNoPwdSignDialog", "response-jsonErr-doFilter", e);
        }
        return false;
    }
}
