/*
 * Runs the send-code button of RetrievePasswordPhoneFragment through the verification-code wait.
 * Each tick writes the countdown label, sets the disabled background and colour, and records the
 * time left in the fragment's millis. On finish the normal text, colour and background come back,
 * the button is enabled again and the fragment's countDownTimer is cancelled.
 */
package com.garsarix.paysdk.ui.account;

import android.os.CountDownTimer;

import com.garsarix.paysdk.R;

class RetrievePhoneCountDownTimer extends CountDownTimer
{
	/**
	 * All button and state changes go through this fragment's fields.
	 */
	final RetrievePasswordPhoneFragment owner;
	
	RetrievePhoneCountDownTimer(RetrievePasswordPhoneFragment go, long millisInFuture, long countDownInterval)
	{
		// Both times are in milliseconds, which is what CountDownTimer takes.
		super(millisInFuture, countDownInterval);
		this.owner = go;
	}

	public void onFinish()
	{
		// Reset to -1 so a recreated fragment does not resume a finished countdown.
		this.owner.millis = -1L;
	    this.owner.sendCodeButton.setText(owner.activity.getText(R.string.user_register_get_verify_num_button));
	    this.owner.sendCodeButton.setTextColor(owner.activity.getResources().getColor(R.color.user_register_get_verify_num_button_color));
	    this.owner.sendCodeButton.setBackgroundResource(R.drawable.user_register_get_verify_num_shape);
	    // Enabled here because ticks only change the label and look, never the enabled state.
	    this.owner.sendCodeButton.setEnabled(true);
	    this.owner.countDownTimer.cancel();
	}

	public void onTick(long millisUntilFinished)
	{
	    // The label shows whole seconds minus one, so 42 300 ms left shows 41. When the
	    // whole-second value is 1, the label is left unchanged.
	    if(millisUntilFinished / 1000L != 1L)
	    {
	        this.owner.sendCodeButton.setText((new StringBuilder()).append(this.owner.activity.getString(R.string.user_register_count_down_timer_hint)).append(millisUntilFinished / 1000L - 1L).append(this.owner.activity.getString(R.string.user_register_count_down_timer_unit)).toString());
	        this.owner.sendCodeButton.setBackgroundResource(R.drawable.user_register_get_verify_num_disable_shape);
	        this.owner.sendCodeButton.setTextColor(owner.activity.getResources().getColor(R.color.user_register_get_verify_num_button_disable));
	    }
	    // Recorded on every tick, even when the label is skipped, so onSaveInstanceState has the
	    // latest value.
	    this.owner.millis = millisUntilFinished;
	}
}
