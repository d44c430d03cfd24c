/*
 * Starts the register screen's 60-second code countdown and disables the code button until
 * RegisterCountDownTimer re-enables it.
 */
package com.garsarix.paysdk.ui.account;

class ShowCountDownRunnable implements Runnable {
    final RegisterFragment owner;

    ShowCountDownRunnable(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.startCountDown(60000);
        owner.getVerifyCodeBt.setEnabled(false);
        owner.countDownTimer.start();
    }
}
