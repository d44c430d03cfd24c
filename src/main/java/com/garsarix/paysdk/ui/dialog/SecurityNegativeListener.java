/*
 * Negative-button handler for SecurityDialogFragment. It dismisses the fragment first, then calls
 * onNegativeClick only when a listener has been set, so a missing listener just closes the dialog.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class SecurityNegativeListener implements DialogInterface.OnClickListener {

    final SecurityDialogFragment dialog;

    SecurityNegativeListener(SecurityDialogFragment securityDialogFragment) {
        this.dialog = securityDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onNegativeClick();
        }
    }
}
