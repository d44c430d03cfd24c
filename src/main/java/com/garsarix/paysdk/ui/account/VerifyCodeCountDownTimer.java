/*
 * Runs the send-code button cooldown on BindingEmailFragment. Each tick relabels and greys
 * sendCodeButton and stores the remaining ms in millisLeft. The finish restores and re-enables the
 * button and sets millisLeft to -1.
 */
package com.garsarix.paysdk.ui.account;

import android.os.CountDownTimer;

import com.garsarix.paysdk.R;

class VerifyCodeCountDownTimer extends CountDownTimer {

    final BindingEmailFragment fragment;

    VerifyCodeCountDownTimer(BindingEmailFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Displays whole seconds minus one, e.g. 30500 ms gives 30 and shows 29; while 1000–1999
        // ms remain the label is not updated.
        if (millisUntilFinished / 1000 != 1) {
            fragment.sendCodeButton.setText(fragment.activity.getString(R.string.user_register_count_down_timer_hint) + (millisUntilFinished / 1000 - 1) + fragment.activity.getString(R.string.user_register_count_down_timer_unit));
            fragment.sendCodeButton.setBackgroundResource(R.drawable.user_register_get_verify_num_disable_shape);
            fragment.sendCodeButton.setTextColor(fragment.activity.getResources().getColor(R.color.user_register_get_verify_num_button_disable));
        }
        // Written on every tick, including the one that skips the label, so the fragment always
        // holds the latest remaining time.
        fragment.millisLeft = millisUntilFinished;
    }

    @Override
    public void onFinish() {
        fragment.millisLeft = -1;
        fragment.sendCodeButton.setText(fragment.activity.getText(R.string.user_register_get_verify_num_button));
        fragment.sendCodeButton.setTextColor(fragment.activity.getResources().getColor(R.color.user_register_get_verify_num_button_color));
        fragment.sendCodeButton.setBackgroundResource(R.drawable.user_register_get_verify_num_shape);
        fragment.sendCodeButton.setEnabled(true);
        fragment.countDownTimer.cancel();
    }
}
