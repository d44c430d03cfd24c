/*
 * Switches MessageActivity to its unread-messages tab and shows the unread MessageFragment, which
 * is built on first use.
 */
package com.garsarix.paysdk.ui.activity;

import android.view.View;

import com.garsarix.paysdk.ui.account.MessageFragment;

class MessageUnreadClickListener implements View.OnClickListener{

    final MessageActivity activity;

    MessageUnreadClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when tab 1 is selected, so repeated clicks on the unread tab do not switch
        // fragments again.
        if (activity.selectedTab == 1) {
            activity.selectedTab = 0;
            activity.selectTab(activity.selectedTab);
            // Built once, with type 0 and the activity's responseHandler, and then cached on the
            // activity for later switches.
            if (activity.unreadFragment == null) {
                activity.unreadFragment = MessageFragment.newInstance(activity.userInfo, 0);
                activity.unreadFragment.setRequestCallback(activity.responseHandler);
            }
            activity.switchFragment(activity.unreadFragment, "UnreadMessageFragment");
        }
    }
}
