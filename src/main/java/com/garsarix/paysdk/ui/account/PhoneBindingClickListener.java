/*
 * Handles taps on SecurityCenterFragment's phone icon, reading the fragment's fields at tap time
 * so it sees the current binding state.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.EventReporter;

class PhoneBindingClickListener implements View.OnClickListener {
    final SecurityCenterFragment owner;

    PhoneBindingClickListener(SecurityCenterFragment securitycenterfragment) {
        owner = securitycenterfragment;
    }

        @Override
        public void onClick(View view) {
            EventReporter.report(owner.activity, "13", "102");
            // An unbound phone asks the host listener for action 2012; a bound one only shows a
            // toast of the binding hint text followed by getHintPhoneNum().
            if (!owner.mSecurityFeature.isBindingStatePhone()) {
                owner.listener.showFragmentForAction(2012);
            } else {
                owner.showToast(owner.activity.getString(R.string.security_center_binding_phone_hint) + owner.mSecurityFeature.getHintPhoneNum());
            }
        }
    }
