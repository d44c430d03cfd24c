/*
 * Ignores the tapped view. The fragment's host decides which screen action 2015 opens, and this
 * class only forwards the request.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

/**
 * Passes a tap on the service link of BindingEmailFragment to the host as action 2015.
 */
class BindingEmailServiceClickListener implements View.OnClickListener {
    final BindingEmailFragment fragment;

    BindingEmailServiceClickListener(BindingEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.host.showFragmentForAction(2015);
    }
}
