/*
 * Closes the real-name screen on click only after verification has succeeded. For any loginType
 * other than 1, it first turns on auto login. Before success, clicks are ignored.
 */
package com.garsarix.paysdk.ui.activity;

import android.view.View;

import com.garsarix.paysdk.enter.UserSession;

class RealNameAuthClickListener implements View.OnClickListener {

    final RealNameAuthActivity activity;

    RealNameAuthClickListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.authSuccess) {
            if (activity.loginType != 1) {
                UserSession.setAutoLogin(true);
            }
            activity.finish();
        }
    }
}
