/*
 * Trims the text before checking it, so a password of only spaces, such as "   ", becomes "" and
 * leaves confirm disabled.
 */
package com.garsarix.paysdk.ui.account;

import android.text.Editable;

/**
 * On a change of the password: enables confirm once a password is filled in.
 */
class EntrancePasswordTextWatcher extends InputWatcher {
    final SecurityCenterEntranceFragment fragment;

    EntrancePasswordTextWatcher(SecurityCenterEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.confirmButton.setEnabled(!"".equals(s.toString().trim()));
    }
}
