/*
 * Positive-button handler for LogoutConfirmDialog: dismisses the fragment first, then reports
 * onCancel to its listener with the button id and the fragment tag.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class LogoutPositiveListener
        implements DialogInterface.OnClickListener {

    final LogoutConfirmDialog dialog;

    LogoutPositiveListener(LogoutConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        if (null != this.dialog.listener) {
            this.dialog.listener.onCancel(dialog, which, this.dialog.getTag());
        }
    }
}
