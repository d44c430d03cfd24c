/*
 * Keeps a screen's button in step with its input. After every edit it asks the fragment whether
 * its input is valid and enables or disables the button to match. Each constructor sets exactly
 * one of the two fragment fields and sets the other to null.
 */
package com.garsarix.paysdk.ui.account;

import android.text.Editable;

/**
 * On a change of the verification code: enables submit once the screen's required fields are
 * filled in. Shared by the retrieve-password (phone) and bind-phone screens.
 */
class PhoneVerifyCodeTextWatcher extends InputWatcher {
    final RetrievePasswordPhoneFragment fragment;
    final BindingPhoneFragment bindingFragment;

    PhoneVerifyCodeTextWatcher(RetrievePasswordPhoneFragment fragment) {
        this.fragment = fragment;
        this.bindingFragment = null;
    }

    PhoneVerifyCodeTextWatcher(BindingPhoneFragment bindingFragment) {
        this.fragment = null;
        this.bindingFragment = bindingFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The null field shows which constructor ran, and so which fragment's button to drive.
        if (this.fragment != null) {
            this.fragment.resetButton.setEnabled(this.fragment.isInputValid());
        } else {
            this.bindingFragment.submitButton.setEnabled(this.bindingFragment.isInputValid());
        }
    }
}
