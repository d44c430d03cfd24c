/*
 * Adds nothing to VerifyCodeTextWatcher; built on a ModifyPasswordFragment, it drives that
 * fragment's confirmButton.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the old password: enables confirm once all three fields are filled in.
 */
class OldPasswordTextWatcher extends VerifyCodeTextWatcher {

    OldPasswordTextWatcher(ModifyPasswordFragment fragment) {
        super(fragment);
    }
}
