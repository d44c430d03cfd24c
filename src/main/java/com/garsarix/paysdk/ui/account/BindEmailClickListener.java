/*
 * Handles a click on the bind-email button of a BindingEmailFragment. It checks the trimmed email
 * text and either shows a long format-error toast, or shows a loading dialog and sends a
 * verification-code request carrying the email, type 1, and the owner's login name and token.
 * BindingEmailCodeCallback handles the reply.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.InputValidator;

/**
 * 绑定邮箱
 */

class BindEmailClickListener implements View.OnClickListener {
    final BindingEmailFragment owner;
    BindEmailClickListener(BindingEmailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The address is trimmed before validation, so surrounding spaces do not fail it, and the
        // same trimmed text is what gets sent below.
        if (!InputValidator.isValidEmail(owner.emailEditText.getText().toString().trim())) {
            Toast.makeText(owner.activity, owner.activity.getText(R.string.binding_email_format_error), Toast.LENGTH_LONG).show();
        } else {
            DialogUtil.showLoading(owner.activity);
            VerifyCodeRequest verifyCodeAndroidSdkParams = new VerifyCodeRequest();
            verifyCodeAndroidSdkParams.setAccount(owner.emailEditText.getText().toString().trim());
            // This flow sends type 1, while the phone flow in SendPhoneCodeClickListener sends
            // type 2.
            verifyCodeAndroidSdkParams.setType(1);
            verifyCodeAndroidSdkParams.setLoginName(owner.userInfo.getLoginName());
            verifyCodeAndroidSdkParams.setToken(owner.userInfo.getToken());
            ServerRequestSender.getInstance().sendRequest(owner.activity, verifyCodeAndroidSdkParams, new BindingEmailCodeCallback(this), owner.loginCallback);
        }
    }
}
