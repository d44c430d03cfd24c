/*
 * Switches MessageActivity to its read-messages tab and shows the read MessageFragment, which is
 * built on first use.
 */
package com.garsarix.paysdk.ui.activity;

import android.view.View;

import com.garsarix.paysdk.ui.account.MessageFragment;

class MessageReadClickListener implements View.OnClickListener{

    final MessageActivity activity;

    MessageReadClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicking while tab 1 is already selected does nothing, so the fragment is not switched
        // again.
        if (activity.selectedTab == 0) {
            activity.selectedTab = 1;
            activity.selectTab(activity.selectedTab);
            // Built once, with type 1 and the activity's responseHandler, and then cached on the
            // activity so later clicks reuse it.
            if (activity.readFragment == null) {
                activity.readFragment = MessageFragment.newInstance(activity.userInfo, 1);
                activity.readFragment.setRequestCallback(activity.responseHandler);
            }
            activity.switchFragment(activity.readFragment, "ReadMessageFragment");
        }
    }
}
