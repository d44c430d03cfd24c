package com.garsarix.paysdk.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.ui.account.SecurityCenterFragment;
import com.garsarix.paysdk.util.DeviceUtils2;
import com.garsarix.paysdk.util.UserUtils;

/**
 * Dispatches UserCenterActivity messages by what. Values other than 5001 and 6004 are ignored.
 */
class UserCenterHandler extends Handler{

    final UserCenterActivity activity;

    UserCenterHandler(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5001:
                activity.handleUserCenterMessage(activity, msg);
                break;
            case 6004:
                UserUtils.showToast(activity,
                        activity.getString(R.string.enter_security_center_password_pass_hint));
                DeviceUtils2.hideKeyboard(activity);
                // The security fragment is built once and reused, so later 6004 messages only show
                // it again.
                if (activity.securityFragment == null) {
                    // clearFragments runs at most once per raised needsReset, and only while a new
                    // security fragment is being built.
                    if (activity.needsReset) {
                        activity.clearFragments();
                        activity.needsReset = false;
                    }
                    activity.securityFragment = SecurityCenterFragment.newInstance();
                    activity.securityFragment.setAccountInfo(activity.fragmentListener);
                    activity.securityFragment.setSecurityFeature(activity.securityFeature);
                }
                activity.showFragment(activity, activity.securityFragment, "SecurityCenterFragment");
                break;
        }
    }
}
