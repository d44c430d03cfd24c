/*
 * Runs after every edit, so clearing the account disables login again. The check itself is done by
 * the fragment's isInputFilled.
 */
package com.garsarix.paysdk.ui.account;

import android.text.Editable;

/**
 * On a change of the account: enables login once both account and password are filled in.
 */
class AccountTextWatcher extends InputWatcher {
    final LoginFragment fragment;

    AccountTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.loginBt.setEnabled(this.fragment.isInputFilled());
    }
}
