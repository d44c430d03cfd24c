/*
 * Each tick relabels the get-code button and gives it the disabled look. onFinish restores its
 * text, colour and background and enables it again.
 */
package com.garsarix.paysdk.ui.account;

import android.os.CountDownTimer;

import com.garsarix.paysdk.R;

/**
 * Drives the get-code button's text and look during the resend wait, and records the time left in
 * the fragment.
 */
class BindingPhoneCountDownTimer extends CountDownTimer {
    final BindingPhoneFragment fragment;

    /**
     * millisInFuture and countDownInterval go straight to CountDownTimer, and the fragment chooses
     * both values.
     */
    BindingPhoneCountDownTimer(BindingPhoneFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Reset so a later re-creation does not restart the countdown.
        fragment.millisRemaining = -1L;
        fragment.getCodeButton.setText(fragment.activity.getText(
                R.string.user_register_get_verify_num_button));
        fragment.getCodeButton.setTextColor(fragment.activity.getResources().getColor(
                R.color.user_register_get_verify_num_button_color));
        fragment.getCodeButton.setBackgroundResource(R.drawable.user_register_get_verify_num_shape);
        fragment.getCodeButton.setEnabled(true);
        // Cancels whatever timer fragment.countDownTimer holds.
        fragment.countDownTimer.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label shows one less than the whole seconds left; for example, 42000 ms reads 41.
        // Between 1000 and 1999 ms the label would show 0, so the previous text stays until
        // onFinish.
        if (millisUntilFinished / 1000 != 1) {
            // Example: with 60000 ms left the label reads hint + 59 + unit, and with 2500 ms left
            // it reads hint + 1 + unit, since 2500 / 1000 = 2.
            fragment.getCodeButton.setText(fragment.activity.getString(
                    R.string.user_register_count_down_timer_hint)
                    + (millisUntilFinished / 1000 - 1)
                    + fragment.activity.getString(
                    R.string.user_register_count_down_timer_unit));
            // The disabled background and colour are applied again on every tick that updates the
            // label. The button is not disabled here; only onFinish changes its enabled state.
            fragment.getCodeButton.setBackgroundResource(R.drawable.user_register_get_verify_num_disable_shape);
            fragment.getCodeButton.setTextColor(fragment.activity.getResources().getColor(
                    R.color.user_register_get_verify_num_button_disable));
        }
        // Stored on every tick so the countdown can resume after re-creation.
        fragment.millisRemaining = millisUntilFinished;
    }
}
