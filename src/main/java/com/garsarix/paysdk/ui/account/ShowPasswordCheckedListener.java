/*
 * Toggles masking of ModifyPasswordFragment's new password field by swapping its transformation
 * method on each check change.
 */
package com.garsarix.paysdk.ui.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.garsarix.paysdk.util.DialogUtil;

/**
 * Shows the new password as plain text while the checkbox is checked, masked otherwise.
 */
class ShowPasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPasswordFragment fragment;

    ShowPasswordCheckedListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // HideReturnsTransformationMethod shows the characters as typed.
            fragment.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            fragment.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Runs for both states, so the cursor ends up after the last character whichever way the
        // field was switched.
        DialogUtil.moveCursorToEnd(fragment.newPasswordEdit);
    }
}
