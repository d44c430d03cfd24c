/*
 * Adds nothing; given a RetrievePasswordPhoneFragment, the parent drives that fragment's
 * resetButton from isInputValid.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the new password: enables reset once all three fields are filled in.
 */
class PhonePasswordTextWatcher extends PhoneVerifyCodeTextWatcher {

    PhonePasswordTextWatcher(RetrievePasswordPhoneFragment fragment) {
        super(fragment);
    }
}
