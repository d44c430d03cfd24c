/*
 * Builds a fresh 60,000 ms countdown on RetrievePasswordPhoneFragment, disables its send-code
 * button, then starts the timer.
 */
package com.garsarix.paysdk.ui.account;

class PhoneCodeCountdownStarter implements Runnable
{
	final PhoneCodeCallback callback;
	
	PhoneCodeCountdownStarter(PhoneCodeCallback ph)
	{
		this.callback = ph;
	}

	public void run()
	{
	    callback.outer.owner.startCountdown(60 * 1000);
	    callback.outer.owner.sendCodeButton.setEnabled(false);
	    callback.outer.owner.countDownTimer.start();
	}
}
