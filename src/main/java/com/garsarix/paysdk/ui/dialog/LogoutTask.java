/*
 * Runs when QuickPayDialog.onAccountReplaced posts it to the dialog's PayHandler after the server
 * reports return code 1003. It shows a hint, refreshes the user info and clears the session user,
 * and finishes the hosting activity. It then notifies logout success and reopens
 * UserModuleActivity.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.util.UserUtils;

class LogoutTask implements Runnable {

    final QuickPayDialog dialog;

    LogoutTask(QuickPayDialog quickPayDialog) {
        this.dialog = quickPayDialog;
    }

    @Override
    public void run() {
        Toast.makeText(dialog.context, dialog.context.getString(R.string.logout_replace_account_hint), Toast.LENGTH_SHORT).show();

        // Every cast here assumes the dialog's context is an Activity, which readArguments sets
        // from getActivity().
        UserUtils.refreshUserInfo((Activity) dialog.context);
        UserSession.setUserInfo((UserInfo) null);

        // The isFinishing guard avoids asking an activity that is already closing to finish a
        // second time.
        if (!((Activity) dialog.context).isFinishing()) {
            ((Activity) dialog.context).finish();
        }
        CallbackDispatcher.getInstance().notifyLogoutSuccess();
        dialog.startActivityWithUserInfo(UserModuleActivity.class);
    }
}
