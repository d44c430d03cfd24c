/*
 * Wraps a call to AliNoPwdSignDialog.querySignStatus in a Runnable, so the query can be posted to
 * run later.
 */
package com.garsarix.paysdk.ui.dialog;

/**
 * Queries the sign status again; PollingStatusCallback posts it while the result is pending.
 */
class AliNoPwdSignRestoreRunnable implements Runnable {
    final AliNoPwdSignDialog dialog;

    AliNoPwdSignRestoreRunnable(AliNoPwdSignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.querySignStatus();
    }
}
