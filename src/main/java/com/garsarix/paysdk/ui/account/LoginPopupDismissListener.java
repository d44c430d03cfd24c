/*
 * When the account dropdown popup closes, restores the shrink icon on the account switch toggle
 * and asks LoginFragment to refresh its account view.
 */
package com.garsarix.paysdk.ui.account;

import android.widget.PopupWindow;

import com.garsarix.paysdk.R;

class LoginPopupDismissListener implements PopupWindow.OnDismissListener {

    final LoginFragment loginFragment;

    LoginPopupDismissListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onDismiss() {

        loginFragment.accountSwitchIv.setImageResource(R.drawable.user_login_shrink);

        loginFragment.updateAccountView();
    }

}
