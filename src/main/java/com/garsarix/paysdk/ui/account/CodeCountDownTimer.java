/*
 * Drives the get-code button cooldown on ModifyPasswordFragment. Each tick relabels and greys the
 * button and records the remaining time in the fragment's millis. The finish restores and
 * re-enables the button and sets millis to -1, which the fragment reads as no countdown running.
 */
package com.garsarix.paysdk.ui.account;

import android.os.CountDownTimer;

import com.garsarix.paysdk.R;

class CodeCountDownTimer extends CountDownTimer {

    final ModifyPasswordFragment fragment;

    CodeCountDownTimer(ModifyPasswordFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label shows whole seconds minus one, e.g. 59998 ms gives 59 and displays 58; while
        // 1000–1999 ms remain the label is left as it was.
        if ((millisUntilFinished / 1000) != 1) {
            fragment.getCodeButton.setText(fragment.activity.getString(R.string.user_register_count_down_timer_hint) + (millisUntilFinished / 1000 - 1) + fragment.activity.getString(R.string.user_register_count_down_timer_unit));
            fragment.getCodeButton.setBackgroundResource(R.drawable.user_register_get_verify_num_disable_shape);
            fragment.getCodeButton.setTextColor(fragment.activity.getResources().getColor(R.color.user_register_get_verify_num_button_disable));
        }
        // Stored on every tick, including the one that skips the label, so saved state restarts
        // with the real remaining time.
        fragment.millis = millisUntilFinished;
    }

    @Override
    public void onFinish() {
        fragment.millis = -1;
        fragment.getCodeButton.setText(fragment.activity.getText(R.string.user_register_get_verify_num_button));
        fragment.getCodeButton.setTextColor(fragment.activity.getResources().getColor(R.color.user_register_get_verify_num_button_color));
        fragment.getCodeButton.setBackgroundResource(R.drawable.user_register_get_verify_num_shape);
        fragment.getCodeButton.setEnabled(true);
        fragment.countDownTimer.cancel();
    }
}
