/*
 * Adds nothing, and the check runs in the afterTextChanged inherited from EmailAddressWatcher.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the verification code: enables reset once all three fields are filled in.
 */
class EmailVerifyCodeWatcher extends EmailAddressWatcher {

    EmailVerifyCodeWatcher(RetrievePasswordFragment fragment) {
        super(fragment);
    }
}
