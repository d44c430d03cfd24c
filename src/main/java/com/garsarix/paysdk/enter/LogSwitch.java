/*
 * Process-wide game log switch, one static flag shared by all callers.
 */
package com.garsarix.paysdk.enter;

/**
 * The game's log switch, set through HMPay.setLogEnable.
 */
public class LogSwitch {

	/**
	 * Starts false, so game-side logging stays off until setCpLogOpen(true).
	 */
	private static boolean cpLogOpen = false;

	public static boolean isCpLogOpen() {
		return cpLogOpen;
	}

	public static void setCpLogOpen(boolean open) {
		cpLogOpen = open;
	}
}
