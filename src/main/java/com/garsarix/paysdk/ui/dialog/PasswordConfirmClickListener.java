/*
 * Validates the trimmed password from the binder's edit text. If it passes, it hides the keyboard
 * and hands the password, with the binder's request code, to the dialog listener's onDataReceived.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.InputValidator;

class PasswordConfirmClickListener implements View.OnClickListener {

    final SetPasswordButtonBinder parent;

    PasswordConfirmClickListener(SetPasswordButtonBinder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        final String editPwd = parent.editText.getText().toString().trim();
        // An invalid password shows a long hint toast and returns early, leaving the keyboard open
        // and the listener uncalled.
        if (!InputValidator.isValidPassword(editPwd)) {
            Toast.makeText(parent.dialog.activity, parent.dialog.activity.getText(R.string.user_register_password_illegal_hint),
                    Toast.LENGTH_LONG).show();
            return;
        }

        DeviceUtils.hideSoftInput(parent.editText);
        parent.dialog.listener.onDataReceived(parent.requestCode, editPwd);
    }
}
