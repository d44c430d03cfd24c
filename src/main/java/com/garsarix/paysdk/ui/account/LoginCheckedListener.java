/*
 * Saves the auto-login checkbox state under "is_auto_login" on every change;
 * LoginFragment.initData reads it back with true as the default.
 */
package com.garsarix.paysdk.ui.account;

import android.widget.CompoundButton;

import com.garsarix.paysdk.util.PrefsUtils;

class LoginCheckedListener
        implements CompoundButton.OnCheckedChangeListener
{
    final LoginFragment fragment;

    LoginCheckedListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsUtils.saveBoolean(this.fragment.getActivity(), "is_auto_login", isChecked);
    }
}
