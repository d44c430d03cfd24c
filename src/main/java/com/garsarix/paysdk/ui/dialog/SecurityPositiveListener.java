/*
 * Positive-button handler for SecurityDialogFragment. It dismisses the fragment first, then calls
 * onPositiveClick only when a listener has been set, so a missing listener just closes the dialog.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class SecurityPositiveListener implements DialogInterface.OnClickListener {

    final SecurityDialogFragment dialog;

    SecurityPositiveListener(SecurityDialogFragment securityDialogFragment) {
        this.dialog = securityDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onPositiveClick();
        }
    }
}
