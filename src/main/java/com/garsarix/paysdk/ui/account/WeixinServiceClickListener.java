/*
 * Forwards taps on the security center's WeChat service label to the host listener as action 2015.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

class WeixinServiceClickListener implements View.OnClickListener {
    final SecurityCenterFragment owner;

    WeixinServiceClickListener(SecurityCenterFragment securitycenterfragment) {owner = securitycenterfragment;
    }

    @Override
    public void onClick(View view) {
        owner.listener.showFragmentForAction(2015);
    }
}
