/*
 * Adds nothing; given a RetrievePasswordPhoneFragment, the parent drives that fragment's
 * resetButton from isInputValid.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the phone number: enables reset once all three fields are filled in.
 */
class PhoneNumTextWatcher extends PhoneVerifyCodeTextWatcher {

    PhoneNumTextWatcher(RetrievePasswordPhoneFragment fragment) {
        super(fragment);
    }
}
