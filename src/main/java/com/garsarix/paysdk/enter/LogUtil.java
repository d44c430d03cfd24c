/*
 * Writes error and info messages under one tag, only while LogSwitch reports CP logging as open.
 */
package com.garsarix.paysdk.enter;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "DLog";

	public static void e(String msg) {
		if (LogSwitch.isCpLogOpen()) {
			Log.e(TAG, msg);
		}
	}

	public static void i(String msg) {
		if (LogSwitch.isCpLogOpen()) {
			Log.i(TAG, msg);
		}
	}

}
