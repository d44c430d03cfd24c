/*
 * Holds an activity and listener and calls PayInsideCaller.logout with them when run; the listener
 * gets whatever that call reports.
 */
package com.garsarix.paysdk.enter;

import android.app.Activity;

import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.cpapi.OnLogoutListener;

final class LogoutRunnable implements Runnable {
	final Activity activity;
	final OnLogoutListener listener;

	LogoutRunnable(Activity activity, OnLogoutListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void run() {
		PayInsideCaller.getInstance().logout(this.activity, this.listener);
	}
}
