/*
 * Holds an activity and opens the user module on it through PayInsideCaller when run.
 */
package com.garsarix.paysdk.enter;

import android.app.Activity;

import com.garsarix.paysdk.auth.PayInsideCaller;

final class ShowLoginRunnable implements Runnable {
	final Activity activity;

	ShowLoginRunnable(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		PayInsideCaller.getInstance().openUserModule(this.activity);
	}
}
