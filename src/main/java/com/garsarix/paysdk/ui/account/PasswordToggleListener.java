/*
 * Switches the register password field between plain and masked text when the show-password
 * checkbox changes, reading the checkbox through the owning RegisterFragment.
 */
package com.garsarix.paysdk.ui.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterFragment owner;

    PasswordToggleListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read from the fragment's checkbox field rather than the isChecked argument;
        // bindListeners registers this listener on that same checkbox.
        if (owner.showPasswordCb.isChecked()) {
            owner.passwordEt.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            owner.passwordEt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // Puts the cursor back at the end of the text after the display changes.
        owner.passwordEt.setSelection(owner.passwordEt.getText().length());
    }
}
