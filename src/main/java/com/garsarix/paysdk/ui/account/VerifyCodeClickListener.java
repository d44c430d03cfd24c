/*
 * Requests a password-reset code by email for RetrievePasswordFragment. It validates the trimmed
 * email, shows loading and sends a type-2 request, and PasswordEmailCodeCallback, built with this
 * listener, handles the reply. An invalid address only produces a long toast.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.InputValidator;

class VerifyCodeClickListener implements View.OnClickListener {
    final RetrievePasswordFragment owner;

    VerifyCodeClickListener(RetrievePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The event is reported on every click, before validation, so clicks with invalid
        // addresses are counted too.
        EventReporter.report(owner.activity, "11", "107");
        if (!InputValidator.isValidEmail(owner.emailEt.getText().toString().trim())) {
            Toast.makeText(owner.activity, owner.activity.getText(R.string.retrieve_password_email_format_error), Toast.LENGTH_LONG).show();
        } else {
            DialogUtil.showLoading(owner.activity);
            VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
            verifyCodeRequest.setAccount(owner.emailEt.getText().toString().trim());
            verifyCodeRequest.setType(2);//重置密码验证码的type类型为2
            // No captcha is attached to this request.
            verifyCodeRequest.setCaptchaCode(null);
            verifyCodeRequest.setCaptchaToken(null);
            ServerRequestSender.getInstance().sendRequest(owner.activity, verifyCodeRequest,
                    new PasswordEmailCodeCallback(this), owner.requestTag);
        }
    }
}
