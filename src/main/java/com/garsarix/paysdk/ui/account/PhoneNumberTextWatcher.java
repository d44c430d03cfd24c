/*
 * Adds nothing; given a BindingPhoneFragment, the parent drives that fragment's submitButton from
 * isInputValid.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the phone number: enables bind once number and code are filled in.
 */
class PhoneNumberTextWatcher extends PhoneVerifyCodeTextWatcher {

    PhoneNumberTextWatcher(BindingPhoneFragment fragment) {
        super(fragment);
    }
}
