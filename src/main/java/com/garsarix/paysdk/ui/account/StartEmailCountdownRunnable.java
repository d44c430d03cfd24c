/*
 * Runs on the UI thread after an email code was sent. It creates a 60000 ms countdown through
 * BindingEmailFragment, disables the send button and starts the timer.
 */
package com.garsarix.paysdk.ui.account;

class StartEmailCountdownRunnable implements Runnable {
    final BindingEmailCodeCallback parent;

    StartEmailCountdownRunnable(BindingEmailCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The timer must exist before the start call below, which reads it from the owner.
        BindingEmailFragment.dispatchCreateCountDownTimer(parent.fragment.owner, 60000L);
        parent.fragment.owner.sendCodeButton.setEnabled(false);
        parent.fragment.owner.countDownTimer.start();
    }
}
