/*
 * Close-icon handler for SetPasswordDialog. It hides the keyboard for the password field,
 * dismisses the dialog, then asks the host listener to show the fragment for the request code
 * (6028, or 6029 when level is 5).
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;
import android.widget.EditText;

import com.garsarix.paysdk.util.DeviceUtils;

class SetPasswordCloseListener implements View.OnClickListener {

    final SetPasswordDialog dialog;
    final EditText editText;
    final int requestCode;

    SetPasswordCloseListener(SetPasswordDialog setPasswordDialog, EditText editText, int requestCode) {
        this.dialog = setPasswordDialog;
        this.editText = editText;
        this.requestCode = requestCode;

    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden while the field is still attached, before the dialog goes away.
        DeviceUtils.hideSoftInput(editText);
        dialog.dismiss();
        dialog.listener.showFragmentForAction(requestCode);
    }

}
