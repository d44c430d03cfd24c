/*
 * Finishes the BaseActivity it was built for whenever a broadcast it is registered for arrives,
 * ignoring the intent's contents.
 */
package com.garsarix.paysdk.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    FinishReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
