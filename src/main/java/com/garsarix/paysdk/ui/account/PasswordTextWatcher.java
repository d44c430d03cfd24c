/*
 * Adds nothing to AccountTextWatcher; all checking is inherited and runs against the given
 * LoginFragment.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the password: enables login once both account and password are filled in.
 */
class PasswordTextWatcher extends AccountTextWatcher {

    PasswordTextWatcher(LoginFragment fragment) {
        super(fragment);
    }
}
