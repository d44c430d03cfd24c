/*
 * Checks canSubmit again on every edit, so emptying any field disables reset again. Two subclasses
 * reuse this behaviour for the other two fields.
 */
package com.garsarix.paysdk.ui.account;

import android.text.Editable;

/**
 * On a change of the email: enables reset once all three fields are filled in.
 */
class EmailAddressWatcher extends InputWatcher {
    final RetrievePasswordFragment fragment;

    EmailAddressWatcher(RetrievePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.resetBt.setEnabled(this.fragment.canSubmit());
    }
}
