/*
 * Drives the retrieve-password screen's code button after a code is requested. Each tick greys the
 * button, shows the seconds left and stores the remaining time in the fragment. Finishing restores
 * the button's normal text, colour and background and enables it again.
 */
package com.garsarix.paysdk.ui.account;

import android.os.CountDownTimer;

import com.garsarix.paysdk.R;

class RetrieveCountDownTimer extends CountDownTimer {
    final RetrievePasswordFragment owner;

    RetrieveCountDownTimer(RetrievePasswordFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // -1 tells the fragment that no countdown is pending, so nothing is resumed after
        // recreation.
        owner.millisLeft = -1;
        owner.getVerifyCodeBt.setText(owner.activity.getText(R.string.user_register_get_verify_num_button));
        owner.getVerifyCodeBt.setTextColor(owner.activity.getResources().getColor(R.color.user_register_get_verify_num_button_color));
        owner.getVerifyCodeBt.setBackgroundResource(R.drawable.user_register_get_verify_num_shape);
        owner.getVerifyCodeBt.setEnabled(true);
        owner.countDownTimer.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The shown number is the whole seconds minus one: 30700 ms gives 30 and displays 29. A
        // quotient of exactly 1 leaves the label unchanged until onFinish.
        if (millisUntilFinished / 1000 != 1) {
            owner.getVerifyCodeBt.setText(owner.activity.getString(R.string.user_register_count_down_timer_hint)
                    + (millisUntilFinished / 1000 - 1) + owner.activity.getString(R.string.user_register_count_down_timer_unit));
            owner.getVerifyCodeBt.setBackgroundResource(R.drawable.user_register_get_verify_num_disable_shape);
            owner.getVerifyCodeBt.setTextColor(owner.activity.getResources().getColor(R.color.user_register_get_verify_num_button_disable));
        }
        // Saved on every tick so that onSaveInstanceState can persist it and resumeCountDown can
        // restart from it.
        owner.millisLeft = millisUntilFinished;
    }
}
