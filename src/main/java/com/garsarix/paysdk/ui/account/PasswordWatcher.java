/*
 * Re-evaluates RegisterFragment.canSubmit after every edit and copies the answer onto affirmBt, so
 * clearing a field disables the button again.
 */
package com.garsarix.paysdk.ui.account;

import android.text.Editable;

/**
 * On a change of the password: enables register once the required fields are filled in.
 */
class PasswordWatcher extends InputWatcher {
    final RegisterFragment fragment;

    PasswordWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.affirmBt.setEnabled(this.fragment.canSubmit());
    }
}
