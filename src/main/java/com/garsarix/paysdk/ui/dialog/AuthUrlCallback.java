/*
 * Handles the text reply of a request made for AliNoPwdSignDialog. With return_code 1000 it parses
 * the nested result and passes auth_url to openAlipayApp. Any other code, a transport failure or
 * unparsable JSON ends the flow by dismissing the dialog and calling onDismissed on the optional
 * dialogListener.
 */
package com.garsarix.paysdk.ui.dialog;

import android.widget.Toast;

import com.garsarix.paysdk.network.client.TextCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AuthUrlCallback implements TextCallback {

    final AliNoPwdSignDialog dialog;

    AuthUrlCallback(AliNoPwdSignDialog dialog) {
        this.dialog = dialog;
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
                // result is read as text and parsed a second time before auth_url is taken from
                // it; a missing key throws and lands in the catch below.
                JSONObject result = new JSONObject(jo.getString("result"));
                String authUrl = result.getString("auth_url");
                dialog.openAlipayApp(authUrl);

            } else {

                Toast.makeText(dialog.getActivity(), jo.getString("error_message"), Toast.LENGTH_SHORT).show();

                dialog.dismiss();

                if (dialog.dialogListener != null) {
                    dialog.dialogListener.onDismissed();
                }
            }
        } catch (JSONException e) {
            // A parse failure closes the dialog with no toast, unlike the failure and error-code
            // paths, which both show a message first.
            dialog.dismiss();

            if (dialog.dialogListener != null) {
                dialog.dialogListener.onDismissed();
            }
        }
    }
}
