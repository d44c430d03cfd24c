/*
 * On a tap it reports an event, shows a loading dialog and sends a bind request. The request is
 * built from the two inputs and the stored user's login name and token, and BindEmailCallback
 * handles the reply.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.MobileBindParams;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;

/**
 * Sends the entered email and code to bind the email to the logged-in account.
 */
class BindEmailAffirmClickListener implements View.OnClickListener {
    final BindingEmailFragment fragment;

    BindEmailAffirmClickListener(BindingEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reported before any input is read, so every tap is counted, even one with empty fields.
        EventReporter.report(fragment.activity,
                "13",
                "105");

        DialogUtil.showLoading(fragment.activity);

        // There is no check here, so empty fields are sent as empty strings.
        MobileBindParams request = new MobileBindParams();
        // Both inputs are trimmed, so surrounding spaces are never sent. On success the same
        // trimmed email is stored.
        request.setAccount(fragment.emailEditText.getText().toString().trim());
        request.setVerifyCode(fragment.verifyCodeEditText.getText().toString().trim());
        // The login name and token come from fragment.userInfo, so userInfo must be set before the
        // tap.
        request.setLoginName(fragment.userInfo.getLoginName());
        request.setToken(fragment.userInfo.getToken());
        // The fragment's loginCallback is passed along with the response handler.
        ServerRequestSender.getInstance()
                .sendRequest(fragment.activity, request, new BindEmailCallback(this), fragment.loginCallback);
    }
}
