/*
 * Runnable that calls slideOut on its FloatWindowManager each time it runs.
 */
package com.garsarix.paysdk.auth;

/**
 * Slides the floating button to its small form after it has been left alone.
 */
class HideRunnable implements Runnable {
	final FloatWindowManager owner;

	HideRunnable(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.slideOut();
	}
}
