/*
 * Tapping the service label asks the host listener to show the screen for action 2015; the
 * fragment must still be attached.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {

    final ModifyPasswordFragment fragment;

    ServiceClickListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.showFragmentForAction(2015);
    }
}
