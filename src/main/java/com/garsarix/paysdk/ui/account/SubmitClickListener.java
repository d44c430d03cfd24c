/*
 * Sends a bind request when the user submits on SecurityCenterEntranceFragment, combining the
 * stored user name and token with the typed password; SubmitResponseCallback handles the reply.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.network.params.account.BindRequest;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;

class SubmitClickListener implements View.OnClickListener {
    final SecurityCenterEntranceFragment owner;

    SubmitClickListener(SecurityCenterEntranceFragment securitycenterentrancefragment) {
        owner = securitycenterentrancefragment;
    }

    @Override
    public void onClick(View view) {
        EventReporter.report(owner.activity, "13", "101");
        // The loading dialog is shown before the request is built and sent.
        DialogUtil.showLoading(owner.activity);
        BindRequest request = new BindRequest();
        request.setUserName(owner.userInfo.getUserName());
        // Trimmed, so spaces typed around the password are not sent.
        request.setPassword(owner.passwordEdit.getText().toString().trim());
        request.setToken(owner.userInfo.getToken());
        ServerRequestSender.getInstance().sendRequest(owner.activity, request, new SubmitResponseCallback(this), owner.callback);
    }
}
