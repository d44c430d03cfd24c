/*
 * Captures the activity at construction. Whichever thread later runs this passes that same
 * activity to DataStorageManager's logout.
 */
package com.garsarix.paysdk.util;

import android.app.Activity;

import com.garsarix.paysdk.auth.DataStorageManager;

/**
 * Marks the stored login record as logged out, off the UI thread.
 */
final class UserActivityTask implements Runnable {
    final Activity activity;

    UserActivityTask(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        DataStorageManager.getInstance().logout(this.activity);
    }
}
