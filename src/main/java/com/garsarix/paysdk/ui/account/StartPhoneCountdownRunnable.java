/*
 * Runs on the UI thread after a phone code was sent. It creates a 60000 ms countdown on
 * BindingPhoneFragment, disables the get-code button and starts the timer.
 */
package com.garsarix.paysdk.ui.account;

class StartPhoneCountdownRunnable implements Runnable {
    final GetVerifyCodeCallback listener;

    StartPhoneCountdownRunnable(GetVerifyCodeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // startCountdown only creates the timer; the start call two steps later is what runs it.
        listener.listener.fragment.startCountdown(60000L);
        listener.listener.fragment.getCodeButton.setEnabled(false);
        listener.listener.fragment.countDownTimer.start();
    }
}
