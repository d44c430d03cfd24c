/*
 * Adds nothing to VerifyCodeTextWatcher; built on a ModifyPasswordFragment, it drives that
 * fragment's confirmButton.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the new password: enables confirm once all three fields are filled in.
 */
class NewPasswordTextWatcher extends VerifyCodeTextWatcher {

    NewPasswordTextWatcher(ModifyPasswordFragment fragment) {
        super(fragment);
    }
}
