/*
 * Finishes the real-name auth activity when it receives a broadcast whose action is ACTION_CLOSE.
 * Any other action is ignored.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RealNameAuthCloseReceiver extends BroadcastReceiver {

    final RealNameAuthActivity activity;

    RealNameAuthCloseReceiver(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "ACTION_CLOSE":
                // Acts on the activity instance held at construction, not on the context passed to
                // onReceive.
                activity.finish();
                break;
            default:
                break;
        }
    }
}
