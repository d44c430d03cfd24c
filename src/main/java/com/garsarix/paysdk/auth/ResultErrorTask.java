/*
 * Runs on the UI thread when the logout reply parses but carries an error code. It closes the
 * progress dialog once, shows the server's message and reports the code to the logout listener as
 * a failed logout.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;
import android.widget.Toast;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.ResponseResult;

class ResultErrorTask implements Runnable {
	final PayInsideCaller owner;
	final Activity activity;
	final ResponseResult result;

	ResultErrorTask(PayInsideCaller owner, Activity activity, ResponseResult result) {
		this.owner = owner;
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		if (!owner.progressDismissed) {
			owner.progressDialog.dismiss();
			owner.progressDismissed = true;
		}
		Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
		ErrorInfoBean errorInfo = new ErrorInfoBean();
		// Only the code goes into the bean; the message is used only for the toast.
		errorInfo.setStateCode(result.getCode());
		CallbackDispatcher.getInstance().notifyLogoutFailed(errorInfo);
	}
}
