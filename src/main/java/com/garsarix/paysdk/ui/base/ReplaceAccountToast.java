/*
 * Shows the logout_replace_account_hint string as a long toast on its activity; handleKickOut
 * posts it to the UI thread.
 */
package com.garsarix.paysdk.ui.base;

import android.widget.Toast;

import com.garsarix.paysdk.R;

class ReplaceAccountToast implements Runnable {

    final BaseActivity activity;

    ReplaceAccountToast(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getString(R.string.logout_replace_account_hint), Toast.LENGTH_LONG).show();
    }
}
