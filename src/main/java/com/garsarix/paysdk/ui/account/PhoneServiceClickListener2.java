package com.garsarix.paysdk.ui.account;

import android.view.View;

/**
 * Passes a tap on the service link to the host as action 2015.
 */
class PhoneServiceClickListener2 implements View.OnClickListener {
    final BindingPhoneFragment fragment;

    PhoneServiceClickListener2(BindingPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.showFragmentForAction(2015);
    }
}
