/*
 * Handles the reset button on the email form of RetrievePasswordFragment. After reporting event
 * 11/108, it checks the new password and then shows a loading dialog and sends a lost-password
 * request with the trimmed email, verification code and password. EmailResetCallback handles the
 * reply.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.LostPasswordParams;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.InputValidator;

class EmailResetClickListener implements View.OnClickListener {
	final RetrievePasswordFragment owner;

	EmailResetClickListener(RetrievePasswordFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		//事件统计
		EventReporter.reportEvent(owner.activity, "11", "108");

		// Only the password is validated here; the email and code are not checked and are sent
		// trimmed as they are.
		if (!InputValidator.isValidPassword(owner.passwordEt.getText().toString().trim())) {
			Toast.makeText(owner.activity, owner.activity.getText(R.string.user_register_password_illegal_hint), Toast.LENGTH_LONG).show();
		} else {
			DialogUtil.showLoading(owner.activity);
			LostPasswordParams lostPasswordAndroidSdkParams = new LostPasswordParams();
			lostPasswordAndroidSdkParams.setAccount(owner.emailEt.getText().toString().trim());
			lostPasswordAndroidSdkParams.setVerifyCode(owner.verifyCodeEt.getText().toString().trim());
			lostPasswordAndroidSdkParams.setPassword(owner.passwordEt.getText().toString().trim());
			ServerRequestSender.getInstance().sendRequest(owner.activity, lostPasswordAndroidSdkParams,
					new EmailResetCallback(this), owner.requestTag);
		}
	}
}
