/*
 * Broadcast receiver that, on any intent, reads the game list from UserSession and passes it to
 * showMessageDialog with code 6011. The intent's contents are not read.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsarix.paysdk.enter.UserSession;

import java.util.List;

class UserModuleDataReceiver extends BroadcastReceiver{

    final UserModuleActivity activity;
    UserModuleDataReceiver(UserModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        List data = UserSession.getGameList();
        activity.showMessageDialog(6011, data);

    }
}
