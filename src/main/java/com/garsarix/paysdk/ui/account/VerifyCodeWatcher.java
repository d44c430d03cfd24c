/*
 * Behaves exactly like PasswordWatcher, re-checking RegisterFragment.canSubmit after every edit.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the verification code: enables register once the required fields are filled
 * in.
 */
class VerifyCodeWatcher extends PasswordWatcher {

    VerifyCodeWatcher(RegisterFragment fragment) {
        super(fragment);
    }
}
