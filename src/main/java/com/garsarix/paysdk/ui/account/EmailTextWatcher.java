/*
 * Adds nothing of its own, so every edit runs the handling of VerifyCodeTextWatcher.
 */
package com.garsarix.paysdk.ui.account;

/**
 * On a change of the email: enables bind once email and code are filled in.
 */
class EmailTextWatcher extends VerifyCodeTextWatcher {

    EmailTextWatcher(BindingEmailFragment fragment) {
        super(fragment);
    }
}
