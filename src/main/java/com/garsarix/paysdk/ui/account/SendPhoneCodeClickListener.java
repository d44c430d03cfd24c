/*
 * Handles the send-code button on the phone reset form. It reports event 11/104 and checks the
 * trimmed phone number. It then either toasts that the number is invalid, or shows a loading
 * dialog and requests a verification code for it. PhoneCodeCallback handles the reply.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.InputValidator;

class SendPhoneCodeClickListener implements View.OnClickListener
{
	final RetrievePasswordPhoneFragment owner;
	
	SendPhoneCodeClickListener(RetrievePasswordPhoneFragment rf)
	{
		this.owner = rf;
	}

	public void onClick(View v)
	{
        EventReporter.reportEvent(owner.activity, "11", "104");

        // The number is trimmed before the check, and the same trimmed text is what gets sent as
        // the account.
        if (!InputValidator.isValidPhone(owner.phoneEdit.getText().toString().trim()))
        {
            Toast.makeText(owner.activity, owner.activity.getText(R.string.user_register_phone_num_illegal_hint), Toast.LENGTH_LONG).show();
        }
        else
        {
            DialogUtil.showLoading(owner.activity);
            VerifyCodeRequest verifyCodeAndroidSdkParams = new VerifyCodeRequest();
            verifyCodeAndroidSdkParams.setAccount(owner.phoneEdit.getText().toString().trim());
            // This flow sends type 2, with the login name and token set to null; the email binding
            // flow sends type 1 along with both.
            verifyCodeAndroidSdkParams.setType(2);
            verifyCodeAndroidSdkParams.setLoginName(null);
            verifyCodeAndroidSdkParams.setToken(null);
            ServerRequestSender.getInstance().sendRequest(owner.activity, verifyCodeAndroidSdkParams, new PhoneCodeCallback(this), owner.callback);
        }
	}
}
