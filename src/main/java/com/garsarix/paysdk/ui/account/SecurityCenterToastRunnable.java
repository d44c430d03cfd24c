/*
 * Wraps one long toast in a Runnable. The text is fixed when the runnable is built, and the owning
 * fragment's activity serves as the context when it runs.
 */
package com.garsarix.paysdk.ui.account;

import android.widget.Toast;

/**
 * Shows a long toast with the given text. SecurityCenterFragment.showToast posts it to the UI
 * thread.
 */
class SecurityCenterToastRunnable implements Runnable {
    final SecurityCenterFragment owner;
    final String text;

    SecurityCenterToastRunnable(SecurityCenterFragment securitycenterfragment, String text) {
        owner = securitycenterfragment;
        this.text=text;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, text, Toast.LENGTH_LONG).show();
    }
}
