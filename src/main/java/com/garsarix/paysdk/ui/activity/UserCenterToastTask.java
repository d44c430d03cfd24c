/*
 * Runnable that dismisses the loading dialog and then shows message as a long toast in
 * UserCenterActivity. It reports nothing to CallbackDispatcher.
 */
package com.garsarix.paysdk.ui.activity;

import android.widget.Toast;

import com.garsarix.paysdk.util.DialogUtil;

class UserCenterToastTask implements Runnable {
    final UserCenterActivity activity;
    final String message;

    UserCenterToastTask(UserCenterActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtil.dismissLoading();
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
