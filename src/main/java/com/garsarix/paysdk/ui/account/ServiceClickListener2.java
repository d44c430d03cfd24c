package com.garsarix.paysdk.ui.account;

import android.view.View;

/**
 * Passes a tap on the service link of BindingEmailFragment to the host as action 2015.
 */
class ServiceClickListener2 implements View.OnClickListener {
    final BindingEmailFragment fragment;

    ServiceClickListener2(BindingEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.host.showFragmentForAction(2015);
    }
}
