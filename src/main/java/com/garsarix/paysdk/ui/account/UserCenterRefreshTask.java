/*
 * Background loop started by onResume: every 2 seconds it posts a UserCenterRefreshRunnable to the
 * fragment's UI thread, and it ends once the fragment's paused flag is set.
 */
package com.garsarix.paysdk.ui.account;

import android.os.SystemClock;

class UserCenterRefreshTask implements Runnable {

    final UserCenterFragment fragment;

    UserCenterRefreshTask(UserCenterFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        for (; ; ) {
            synchronized (UserCenterFragment.class) {
                SystemClock.sleep(2000L);
                if (fragment.paused) {
                    return;
                }
                fragment.activity.runOnUiThread(new UserCenterRefreshRunnable(this));
            }
        }
    }
}
