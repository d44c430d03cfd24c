/*
 * Handles taps on SecurityCenterFragment's email icon, reading the fragment's fields at tap time
 * so it sees the current binding state.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.EventReporter;

class EmailBindingClickListener implements View.OnClickListener {
    final SecurityCenterFragment owner;

    EmailBindingClickListener(SecurityCenterFragment securitycenterfragment) {
        owner = securitycenterfragment;
    }

        @Override
        public void onClick(View view) {
            EventReporter.report(owner.activity, "13", "103");
            // An unbound email asks the host listener for action 2013; a bound one only shows a
            // toast of the binding hint text followed by getHintEmail().
            if (!owner.mSecurityFeature.isBindingStateEmail()) {
                owner.listener.showFragmentForAction(2013);
            } else {
                owner.showToast(owner.activity.getString(R.string.security_center_binding_email_hint) + owner.mSecurityFeature.getHintEmail());
            }

        }
    }
