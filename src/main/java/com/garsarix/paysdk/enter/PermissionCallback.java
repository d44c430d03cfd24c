/*
 * Bridges a permission result to HMPay.initAppInfo for the stored activity. The granted flag is
 * never read, so init continues whether or not permission was given.
 */
package com.garsarix.paysdk.enter;

import android.app.Activity;

import com.garsarix.paysdk.permission.PermissionListener;

/**
 * Init goes on once the permissions are answered, granted or not.
 */
final class PermissionCallback implements PermissionListener {
	final Activity activity;

	PermissionCallback(Activity activity) {
		this.activity = activity;
	}

	public void onResult(boolean granted) {
		HMPay.initAppInfo(this.activity);
	}
}
