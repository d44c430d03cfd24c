/*
 * Starts a fresh 60000 ms cooldown on the fragment's get-code button and disables the button;
 * startCountDown must build the timer before start is called on it.
 */
package com.garsarix.paysdk.ui.account;

class GetCodeRunnable implements Runnable {

    final GetCodeCallback callback;

    GetCodeRunnable(GetCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.fragment.startCountDown(60000);
        callback.fragment.fragment.getCodeButton.setEnabled(false);
        callback.fragment.fragment.countDownTimer.start();
    }
}
