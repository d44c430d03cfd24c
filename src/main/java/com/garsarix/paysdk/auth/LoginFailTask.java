/*
 * Runs on the UI thread after a logout request fails at the network level. It closes the progress
 * dialog once, shows a failure toast and reports the code and message to the logout listener as a
 * failed logout.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;

class LoginFailTask implements Runnable {
	final PayInsideCaller owner;
	final Activity activity;
	final int errorCode;
	final String errorMessage;

	LoginFailTask(PayInsideCaller owner, Activity activity, int errorCode, String errorMessage) {
		this.owner = owner;
		this.activity = activity;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public void run() {
		// progressDismissed stops the same dialog being dismissed twice when more than one
		// completion path runs; setting it here keeps later paths away from it.
		if (!owner.progressDismissed) {
			owner.progressDialog.dismiss();
			owner.progressDismissed = true;
		}
		Toast.makeText(activity, activity.getString(R.string.user_login_fail_hint), Toast.LENGTH_LONG).show();
		ErrorInfoBean errorInfo = new ErrorInfoBean();
		errorInfo.setStateCode(errorCode);
		errorInfo.setErrorMessage(errorMessage);
		CallbackDispatcher.getInstance().notifyLogoutFailed(errorInfo);
	}
}
