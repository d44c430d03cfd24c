/*
 * Click handler that reports the fixed event pair "14"/"101" and then asks the fragment's
 * interaction listener to show the screen for action 2015.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.util.EventReporter;

class GameCenterClickListener implements View.OnClickListener {

    final LoginFragment loginFragment;

    GameCenterClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {

        EventReporter.report(loginFragment.fragmentActivity, "14", "101");

        loginFragment.interactionListener.showFragmentForAction(2015);
    }

}
