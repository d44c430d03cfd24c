/*
 * Validates the new password first and stops with a toast if it fails. Only then does it show a
 * loading dialog and send the request, and ModifyPasswordCallback handles the reply.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.ModifyPasswordParams;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.InputValidator;

/**
 * Sends the old password, the new password and the verification code to modify_password. The new
 * password must pass the same format check as at registration.
 */
class ConfirmPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    ConfirmPasswordClickListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Runs before validation, so the tip is shown even when the password is rejected.
        fragment.showTip("102");
        // Trimmed once and reused, so the value that is checked is exactly the value that is sent.
        String newPassword = fragment.newPasswordEdit.getText().toString().trim();
        if (!InputValidator.isValidPassword(newPassword)) {
            Toast.makeText(fragment.activity, fragment.activity.getText(R.string.user_register_password_illegal_hint), Toast.LENGTH_LONG).show();
            return;
        }
        DialogUtil.showLoading(fragment.activity);
        ModifyPasswordParams params = new ModifyPasswordParams();
        params.setOldPassword(fragment.oldPasswordEdit.getText().toString().trim());
        params.setNewPassword(newPassword);
        // The account is the stored login name, not the text of an input field.
        params.setAccount(fragment.userInfo.getLoginName());
        params.setValidationCode(fragment.verifyCodeEdit.getText().toString().trim());
        params.setToken(fragment.userInfo.getToken());
        // fragment.callback travels with the request alongside the response handler.
        ServerRequestSender.getInstance().sendRequest(fragment.activity, params, new ModifyPasswordCallback(this), fragment.callback);
    }
}
