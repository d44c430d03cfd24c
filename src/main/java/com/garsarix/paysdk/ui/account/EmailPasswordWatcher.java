/*
 * Adds nothing, so any edit re-evaluates the fragment's canSubmit like its parent does.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the new password: enables reset once all three fields are filled in.
 */
class EmailPasswordWatcher extends EmailAddressWatcher {

    EmailPasswordWatcher(RetrievePasswordFragment fragment) {
        super(fragment);
    }
}
