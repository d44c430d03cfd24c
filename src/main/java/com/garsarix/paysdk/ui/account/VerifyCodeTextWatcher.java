/*
 * Keeps a submit button in step with its fields. After every edit the fragment's isInputFilled
 * decides whether mBindingEmailAffirmBt or confirmButton is enabled, so clearing a field disables
 * it again. Each constructor sets exactly one fragment field.
 */
package com.garsarix.paysdk.ui.account;

import android.text.Editable;

/**
 * On a change of the verification code: enables submit once the screen's required fields are
 * filled in. Shared by the bind-email and modify-password screens.
 */
class VerifyCodeTextWatcher extends InputWatcher {
    final BindingEmailFragment emailFragment;
    final ModifyPasswordFragment passwordFragment;

    VerifyCodeTextWatcher(BindingEmailFragment emailFragment) {
        this.emailFragment = emailFragment;
        this.passwordFragment = null;
    }

    VerifyCodeTextWatcher(ModifyPasswordFragment passwordFragment) {
        this.emailFragment = null;
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The null field shows which constructor ran, and so which screen to update.
        if (this.emailFragment != null) {
            this.emailFragment.mBindingEmailAffirmBt.setEnabled(this.emailFragment.isInputFilled());
        } else {
            this.passwordFragment.confirmButton.setEnabled(this.passwordFragment.isInputFilled());
        }
    }
}
