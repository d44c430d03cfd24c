/*
 * Drives the register screen's code button while the user waits after a code is sent. Each tick
 * relabels the button, greys it and records the time left in the fragment. Finishing restores the
 * normal look and re-enables the button.
 */
package com.garsarix.paysdk.ui.account;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;

import com.garsarix.paysdk.R;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterFragment owner;

    RegisterCountDownTimer(RegisterFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // -1 marks that no countdown is running, so the fragment's resumeCountDown will not
        // restart one.
        owner.millisLeft = -1;
        owner.getVerifyCodeBt.setText(owner.activity.getText(R.string.user_register_get_verify_num_button));
        owner.getVerifyCodeBt.setTextColor(ContextCompat.getColor(owner.activity, R.color.user_register_get_verify_num_button_color));
        owner.getVerifyCodeBt.setBackgroundResource(R.drawable.user_register_get_verify_num_shape);
        owner.getVerifyCodeBt.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label shows one less than the whole seconds left: 45300 ms gives 45 and displays 44.
        // When the quotient is exactly 1, the label is left as it is until onFinish.
        if (millisUntilFinished / 1000 != 1) {
            owner.getVerifyCodeBt.setText(owner.activity.getString(R.string.user_register_count_down_timer_hint)
                    + (millisUntilFinished / 1000 - 1) + owner.activity.getString(R.string.user_register_count_down_timer_unit));
            owner.getVerifyCodeBt.setBackgroundResource(R.drawable.user_register_get_verify_num_disable_shape);
            owner.getVerifyCodeBt.setTextColor(ContextCompat.getColor(owner.activity, R.color.user_register_get_verify_num_button_disable));
        }
        // Recorded on every tick, including skipped label updates, so the countdown can be
        // restarted from this value.
        owner.millisLeft = millisUntilFinished;
    }
}
