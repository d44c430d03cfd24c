/*
 * Opens the user module on manager.activity, and reads that field when it runs rather than when it
 * is built.
 */
package com.garsarix.paysdk.auth;

/**
 * The cached login failed: falls back to the login screen.
 */
class AuthFailedRunnable implements Runnable {
	final LoginManager manager;

	AuthFailedRunnable(LoginManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		PayInsideCaller.getInstance().openUserModule(manager.activity);
	}
}
