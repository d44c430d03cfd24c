/*
 * Runs the main UserModuleActivity messages on the handler's thread. 5001 goes back to the
 * activity's own handleMessage, and 6030 dismisses loading and finishes the activity. 2003 shows
 * the cached login fragment, 6023 shows the security notification dialog for the level in arg1,
 * and 6031 registers the finish receiver. Unknown codes are ignored.
 */
package com.garsarix.paysdk.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garsarix.paysdk.ui.account.LoginFragment;
import com.garsarix.paysdk.ui.dialog.SecurityDialogFragment;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DialogUtil;

class UserModuleHandler extends Handler{

    final UserModuleActivity activity;

    UserModuleHandler(UserModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5001:
                activity.handleMessage(msg);
                break;
            case 6030: {
                DialogUtil.dismissLoading();
                activity.finish();
            }
            break;
            case 2003: {
                // Created once with responseHandler as its login callback and then reused. It is
                // replaced in on each 2003.
                if (activity.loginFragment == null) {
                    activity.loginFragment = new LoginFragment();
                    activity.loginFragment.setLoginCallback(activity.responseHandler);
                }
                activity.replaceFragment(activity.loginFragment, "LoginFragment");
            }
            break;
            case 6023:
                // 展示安全验证dialog
                int securityLevel = msg.arg1;
                if (DebugConfig.isEnabled()) {
                    AppLogger.logDebug("UserModuleActivity", "handleMessage() mSecurityLevel = " + securityLevel);
                }
                // The dialog instance is reused. setArguments fails on a fragment that is still
                // added, so a second 6023 arriving while the dialog is showing is ignored.
                if (activity.securityNotificationDialog == null) {
                    activity.securityNotificationDialog = new SecurityDialogFragment();
                }
                if (activity.securityNotificationDialog.isAdded()) {
                    break;
                }
                // A fresh Bundle is set on each show so the dialog gets the latest level. For
                // example, a later 6023 with arg1 of 2 replaces the earlier level once the dialog
                // has been dismissed.
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_SECURITY_LEVEL", securityLevel);
                activity.securityNotificationDialog.setArguments(bundle);
                activity.securityNotificationDialog.show(activity.getSupportFragmentManager(), "security_notification");
                break;
            case 6031:
                // 6031 is the message MessageStateCallback posts after a successful message-state
                // update.
                activity.registerFinishReceiver();
                break;
            default:
                break;
        }

    }
}
