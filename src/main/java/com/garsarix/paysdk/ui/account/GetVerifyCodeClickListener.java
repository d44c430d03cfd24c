/*
 * Click handler for the get-code button. It rejects phone numbers that fail InputValidator with a
 * long toast. For a valid number it shows a loading dialog and sends a VerifyCodeRequest carrying
 * the number, type 1, and the user's login name and token. GetVerifyCodeCallback handles the
 * reply.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.InputValidator;

class GetVerifyCodeClickListener implements View.OnClickListener {
    final BindingPhoneFragment fragment;

    GetVerifyCodeClickListener(BindingPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checking the number first means no loading dialog and no request for malformed input.
        if (!InputValidator.isValidPhoneNumber(fragment.phoneEdit.getText().toString().trim())) {

            Toast.makeText(fragment.activity,
                    fragment.activity.getText(R.string.user_register_phone_num_illegal_hint),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Shown before sending; BindingPhoneFragment.onPause dismisses it.
        DialogUtil.showLoading(fragment.activity);
        //发送验证码
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setPhone(fragment.phoneEdit.getText().toString().trim());
        // This flow always sends request type 1.
        request.setType(1);
        request.setLoginName(fragment.userInfo.getLoginName());
        request.setToken(fragment.userInfo.getToken());
        // The fragment's filter chain is passed along together with the reply handler.
        ServerRequestSender.getInstance()
                .sendRequest(fragment.activity, request,
                        new GetVerifyCodeCallback(this), fragment.callback);
    }
}
