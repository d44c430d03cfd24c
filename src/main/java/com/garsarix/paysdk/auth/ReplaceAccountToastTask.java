/*
 * Shows the long toast saying the account was replaced; handleAccountReplaced posts it to the UI
 * thread.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;
import android.widget.Toast;

import com.garsarix.paysdk.R;

class ReplaceAccountToastTask implements Runnable {
	final PayInsideCaller owner;
	final Activity activity;

	ReplaceAccountToastTask(PayInsideCaller owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, activity.getString(R.string.logout_replace_account_hint),
				Toast.LENGTH_LONG).show();
	}
}
