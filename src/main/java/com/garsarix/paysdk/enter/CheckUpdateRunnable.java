/*
 * Holds an activity, tipNoNew and messagePriority and passes them to PayInsideCaller.openPayPage
 * when run; the fields are final, so the values stay as given at construction.
 */
package com.garsarix.paysdk.enter;

import android.app.Activity;

import com.garsarix.paysdk.auth.PayInsideCaller;

final class CheckUpdateRunnable implements Runnable {
	final Activity activity;
	final boolean tipNoNew;
	final int messagePriority;

	CheckUpdateRunnable(Activity activity, boolean tipNoNew, int messagePriority) {
		this.activity = activity;
		this.tipNoNew = tipNoNew;
		this.messagePriority = messagePriority;
	}

	public void run() {
		PayInsideCaller.getInstance().openPayPage(this.activity, this.tipNoNew, this.messagePriority);
	}
}
