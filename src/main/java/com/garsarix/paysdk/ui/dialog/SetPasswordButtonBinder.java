/*
 * Posted by SetPasswordDialog.onCreateDialog onto its root view, so it runs later than dialog
 * creation. It then installs a PasswordConfirmClickListener on the positive button and passes it
 * this binder, which carries the dialog, the password field and the request code.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class SetPasswordButtonBinder implements Runnable {

    final SetPasswordDialog dialog;
    final AlertDialog alertDialog;
    final EditText editText;
    final int requestCode;

    SetPasswordButtonBinder(SetPasswordDialog setPasswordDialog, AlertDialog alertDialog, EditText editText, int requestCode) {
        this.dialog = setPasswordDialog;
        this.alertDialog = alertDialog;
        this.editText = editText;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // AlertDialog.getButton returns null until the dialog is shown. Setting a View listener
        // here bypasses AlertDialog's own handling, so the press no longer dismisses the dialog by
        // itself.
        android.widget.Button positiveBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveBtn.setOnClickListener(new PasswordConfirmClickListener(this));

    }
}
