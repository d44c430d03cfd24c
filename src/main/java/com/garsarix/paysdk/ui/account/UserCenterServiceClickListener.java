/*
 * Forwards a tap to the host of UserCenterOtherFragment. listener is read at click time, so
 * whichever host is set at that moment receives it.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

/**
 * Passes a tap on the service link to the fragment's host as action 2015. This relies on listener
 * still being set.
 */
class UserCenterServiceClickListener implements View.OnClickListener {
    final UserCenterOtherFragment fragment;

    UserCenterServiceClickListener(UserCenterOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.showFragmentForAction(2015);
    }
}
