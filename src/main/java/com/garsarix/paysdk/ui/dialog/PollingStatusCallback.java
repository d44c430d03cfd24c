/*
 * Handles each reply of a sign-status check for AliNoPwdSignDialog, reposting the dialog's
 * restoreRunnable after 1500 ms while the result is not final. Up to three retries are shared
 * between the status-0 case and the error-code case; once they run out, the result goes to
 * handleCheckResultFor or the dialog closes with error_message. The counter lives in this
 * instance, so the limit holds only while the same callback receives each reply.
 */
package com.garsarix.paysdk.ui.dialog;

import android.widget.Toast;

import com.garsarix.paysdk.network.client.TextCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PollingStatusCallback implements TextCallback {

    final AliNoPwdSignDialog dialog;
    int retryCount;

    PollingStatusCallback(AliNoPwdSignDialog dialog) {
        this.dialog = dialog;
        retryCount = 3;
    }

    @Override
    public void onFailure(int code, String result) {

        Toast.makeText(dialog.getActivity(), result, Toast.LENGTH_SHORT).show();
        dialog.dismiss();

        if (dialog.dialogListener != null) {
            dialog.dialogListener.onDismissed();
        }

    }

    @Override
    public void onSuccess(String text) {
        try {
            JSONObject jo = new JSONObject(text);
            int returnCode = jo.getInt("return_code");

            if (returnCode == 1000) {
                dialog.checkSignResult = jo.getJSONObject("result");
                // A status of 0, which optInt also returns when the status field is missing,
                // triggers a retry while retries remain. For example, four replies with status 0
                // post three retries, and the fourth reply is passed on to handleCheckResultFor.
                if (dialog.checkSignResult.optInt("status") == 0 && retryCount > 0) {
                    retryCount--;
                    dialog.handler.postDelayed(dialog.restoreRunnable, 1500);
                    return;
                }
                AliNoPwdSignDialog.handleCheckResultFor(dialog, dialog.checkSignResult);
            } else {
                if (retryCount > 0) {
                    retryCount--;
                    dialog.handler.postDelayed(dialog.restoreRunnable, 1500);
                    return;
                }

                Toast.makeText(dialog.getActivity(), jo.getString("error_message"), Toast.LENGTH_SHORT).show();

                dialog.dismiss();

                if (dialog.dialogListener != null) {
                    dialog.dialogListener.onDismissed();
                }
            }

            // Reached only when no retry was posted, so isGotoSign is cleared once the check has
            // settled.
            dialog.isGotoSign = false;
        } catch (JSONException e) {
            dialog.dismiss();

            if (dialog.dialogListener != null) {
                dialog.dialogListener.onDismissed();
            }
        }
    }

}
