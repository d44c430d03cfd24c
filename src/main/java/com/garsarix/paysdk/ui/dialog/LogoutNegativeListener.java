/*
 * Negative-button handler for LogoutConfirmDialog: dismisses the fragment first, then reports
 * onConfirm to its listener with the button id and the fragment tag.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class LogoutNegativeListener
        implements DialogInterface.OnClickListener {

    final LogoutConfirmDialog dialog;

    LogoutNegativeListener(LogoutConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        if (null != this.dialog.listener) {
            this.dialog.listener.onConfirm(dialog, which, this.dialog.getTag());
        }
    }
}
