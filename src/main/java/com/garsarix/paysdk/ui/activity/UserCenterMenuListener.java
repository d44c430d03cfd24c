/*
 * Handles the "other" toolbar item of UserCenterActivity by reporting an event and showing the
 * other-account fragment.
 */
package com.garsarix.paysdk.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.ui.account.UserCenterOtherFragment;
import com.garsarix.paysdk.util.EventReporter;

class UserCenterMenuListener implements Toolbar.OnMenuItemClickListener{

    final UserCenterActivity activity;

    UserCenterMenuListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_other) {
            // The event is reported on each click, before the fragment is created or shown.
            EventReporter.reportEvent(activity, "2", "120");
            // Built once with responseHandler as its callback and cached on the activity.
            if (activity.accountFragment == null) {
                activity.accountFragment = UserCenterOtherFragment.newInstance();
                activity.accountFragment.setCallback(activity.responseHandler);
            }
            activity.showFragment(activity.accountFragment, "UserCenterOtherFragment");
        }
        // Returns true for every item, whether or not it was handled.
        return true;
    }
}
