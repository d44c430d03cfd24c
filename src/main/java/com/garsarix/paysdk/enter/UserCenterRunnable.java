/*
 * Runnable that, when run, asks the PayInsideCaller singleton to open the user center on the
 * activity it was built with.
 */
package com.garsarix.paysdk.enter;

import android.app.Activity;

import com.garsarix.paysdk.auth.PayInsideCaller;

final class UserCenterRunnable implements Runnable {
	final Activity activity;

	UserCenterRunnable(Activity activity) {
		this.activity = activity;
	}

	public void run() {
		PayInsideCaller.getInstance().openUserCenter(this.activity);
	}
}
