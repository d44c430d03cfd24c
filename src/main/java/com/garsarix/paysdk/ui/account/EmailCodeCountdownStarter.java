/*
 * Runs on the UI thread after an email code is sent: it disables the code button and starts a
 * 60-second countdown.
 */
package com.garsarix.paysdk.ui.account;

class EmailCodeCountdownStarter implements Runnable
{
	final PasswordEmailCodeCallback callback;
	
	EmailCodeCountdownStarter(PasswordEmailCodeCallback pc)
	{
		this.callback = pc;
	}

	public void run()
	{
	    callback.outer.owner.startCountDown(60 * 1000);
	    callback.outer.owner.getVerifyCodeBt.setEnabled(false);
	    callback.outer.owner.countDownTimer.start();
	}
}
