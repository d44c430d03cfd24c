package com.garsarix.paysdk.auth;

/**
 * Docks the floating button at its edge in its small form.
 */
class DockRunnable implements Runnable {
	final FloatWindowManager owner;

	DockRunnable(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.slideOut();
	}
}
