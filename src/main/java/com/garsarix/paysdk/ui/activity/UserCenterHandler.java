/*
 * Dispatches messages for UserCenterActivity. Code 5001 goes back to the activity's own
 * handleMessage. Code 6004 confirms a password check with a toast, hides the keyboard and shows
 * the security center fragment, which is built on first use. Other codes are ignored.
 */
package com.garsarix.paysdk.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.ui.account.SecurityCenterFragment;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.UserUtils;

class UserCenterHandler extends Handler{

    final UserCenterActivity activity;

    UserCenterHandler(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5001:
                activity.handleMessage(msg);
                break;
            case 6004:
                UserUtils.showToast(activity,
                        activity.getString(R.string.enter_security_center_password_pass_hint));
                DeviceUtils.hideKeyboard(activity);
                if (activity.securityCenterFragment == null) {
                    // handleKickOut runs at most once per raised isFirst, and only while a new
                    // security fragment is being built.
                    if (activity.isFirst) {
                        activity.handleKickOut();
                        activity.isFirst = false;
                    }
                    // The new fragment gets responseHandler and the activity's securityFeature
                    // before it is cached, so later 6004 messages reuse it already set up.
                    activity.securityCenterFragment = SecurityCenterFragment.newInstance();
                    activity.securityCenterFragment.setAccountInfo(activity.responseHandler);
                    activity.securityCenterFragment.setSecurityFeature(activity.securityFeature);
                }
                // Runs on every 6004, whether the fragment was just built or taken from the cache.
                activity.showFragment(activity.securityCenterFragment, "SecurityCenterFragment");
                break;
        }
    }
}
