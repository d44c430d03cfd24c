/*
 * Forwards action 2015 through the fragment's listener field, where the email version uses host,
 * and it ignores the tapped view.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

/**
 * Passes a tap on the service link to the host as action 2015.
 */
class BindingPhoneServiceClickListener implements View.OnClickListener {
    final BindingPhoneFragment fragment;

    BindingPhoneServiceClickListener(BindingPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.showFragmentForAction(2015);
    }
}
