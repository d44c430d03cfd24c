/*
 * Logcat wrappers controlled by two kinds of switch. The *WithCaller and *WithThrowable methods
 * obey the public per-level flags, all false by default, and tag each line with the calling class,
 * method and line. logDebug, logInfo and logError check LogSwitch on every call and use a fixed
 * tag.
 */
package com.garsarix.paysdk.util;

import android.util.Log;

import com.garsarix.paysdk.enter.LogSwitch;

public class LogUtil2 {
	private static boolean defaultEnabled = false;
	public static boolean debugEnabled = LogUtil2.defaultEnabled;
	public static boolean errorEnabled = LogUtil2.defaultEnabled;
	public static boolean infoEnabled = LogUtil2.defaultEnabled;
	public static boolean warnEnabled = LogUtil2.defaultEnabled;
	public static boolean traceEnabled = LogUtil2.defaultEnabled;

	private static StackTraceElement getCallerElement() {
		// Depth 4 fits calls made straight from the public methods here; an extra wrapper layer
		// would shift it to the wrong frame.
		return Thread.currentThread().getStackTrace()[4];
	}

	private static String formatCaller(StackTraceElement element) {
		String className = element.getClassName();
		// The package is cut from the class name, giving tags such as
		// "RechargeFragment.onClick(L:42)".
		return String
				.format("%s.%s(L:%d)",
						className.substring(className.lastIndexOf(".") + 1),
						element.getMethodName(), element.getLineNumber());
	}

	private static boolean cpLogOpen = LogSwitch.isCpLogOpen();

	public static void debugWithCaller(String log) {
		if (LogUtil2.debugEnabled) {
			Log.d(formatCaller(getCallerElement()), log);
		}
	}

	public static void logDebug(String log) {
		if (LogSwitch.isCpLogOpen()) {
			Log.d("HMLog", log);
		}
	}

	public static void debugWithThrowable(String log, Throwable t) {
		if (LogUtil2.debugEnabled) {
			Log.d(formatCaller(getCallerElement()), log, t);
		}
	}

	public static void errorWithCaller(String log) {
		if (LogUtil2.errorEnabled) {
			Log.e(formatCaller(getCallerElement()), log);
		}
	}

	public static void logInfo(String log) {
		if (LogSwitch.isCpLogOpen()) {
			Log.i("HMLog", log);
		}
	}

	public static void logError(String log) {
		if (LogSwitch.isCpLogOpen()) {
			Log.e("HMLog", log);
		}
	}

	public static void errorWithThrowable(String log, Throwable t) {
		if (LogUtil2.errorEnabled) {
			Log.e(formatCaller(getCallerElement()), log, t);
		}
	}
}
