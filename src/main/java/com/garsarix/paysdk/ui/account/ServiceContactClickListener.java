/*
 * Forwards taps from SecurityCenterEntranceFragment to its listener as action 2015, the same
 * action WeixinServiceClickListener sends.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

class ServiceContactClickListener implements View.OnClickListener {
    final SecurityCenterEntranceFragment owner;

    ServiceContactClickListener(SecurityCenterEntranceFragment securitycenterentrancefragment) {
        owner = securitycenterentrancefragment;
    }

    @Override
    public void onClick(View view) {
        owner.listener.showFragmentForAction(2015);
    }
}
