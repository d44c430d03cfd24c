/*
 * Behaves exactly like PasswordWatcher, re-checking RegisterFragment.canSubmit after every edit.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the phone number (account): enables register once the required fields are
 * filled in.
 */
class PhoneNumberWatcher extends PasswordWatcher {

    PhoneNumberWatcher(RegisterFragment fragment) {
        super(fragment);
    }
}
