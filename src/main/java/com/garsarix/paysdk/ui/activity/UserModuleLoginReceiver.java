/*
 * Broadcast receiver that asks UserModuleActivity to show the security notification dialog with
 * code 6011. Any Exception is printed and does not leave onReceive.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserModuleLoginReceiver extends BroadcastReceiver{
    final UserModuleActivity activity;

    UserModuleLoginReceiver(UserModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            activity.showSecurityNotificationDialog(6011);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
