/*
 * Submit-button handler for phone binding. It reports a tap event, then builds a MobileBindParams
 * from the fragment's phone and code fields plus the stored login name and token. It sends the
 * params with a BindPhoneCallback, which handles the reply.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.MobileBindParams;
import com.garsarix.paysdk.util.EventReporter;

class BindPhoneClickListener implements View.OnClickListener {
    final BindingPhoneFragment fragment;

    BindPhoneClickListener(BindingPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is reported before the request is built, so every tap is counted whether or
        // not the bind later succeeds.
        EventReporter.report(fragment.activity,
                "13",
                "104");

        MobileBindParams request = new MobileBindParams();
        request.setAccount(fragment.phoneEdit.getText().toString().trim());
        request.setVerifyCode(fragment.verifyCodeEdit.getText().toString().trim());
        request.setLoginName(fragment.userInfo.getLoginName());
        request.setToken(fragment.userInfo.getToken());
        // The fragment's callback, set through setCallback, is passed along unchanged as the
        // request's filter chain.
        ServerRequestSender.getInstance()
                .sendRequest(fragment.activity, request, new BindPhoneCallback(this), fragment.callback);
    }
}
