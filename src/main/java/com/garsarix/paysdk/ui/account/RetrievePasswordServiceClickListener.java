/*
 * Handles a tap on the service entry of the retrieve-password screen, using the fragment's
 * activity and host listener.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.util.EventReporter;

/**
 * Reports the service click and asks the host to switch to screen 2015.
 */
class RetrievePasswordServiceClickListener implements View.OnClickListener {
    final RetrievePasswordFragment owner;

    RetrievePasswordServiceClickListener(RetrievePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Reported before navigating, so the event is sent whatever the switch does.
        EventReporter.report(owner.activity, "14", "101");
        owner.listener.showFragmentForAction(2015);
    }
}
