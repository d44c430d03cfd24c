/*
 * Positive-button handler for ResetPasswordDialog that passes the dialog, the button index and the
 * fragment's tag to the host's DialogListener through onCancel.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class ResetPasswordClickListener implements DialogInterface.OnClickListener {

    final ResetPasswordDialog dialog;

    ResetPasswordClickListener(ResetPasswordDialog resetPasswordDialog) {
        this.dialog = resetPasswordDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.listener.onCancel(dialog, which, this.dialog.getTag());
    }
}
