/*
 * Negative-button handler for ConsumeVoucherDialog: dismisses the fragment, then reports the click
 * to its listener as onConfirm, passing the button id and the fragment tag.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class ConsumeVoucherWatchListener
        implements DialogInterface.OnClickListener {

    final ConsumeVoucherDialog dialog;

    ConsumeVoucherWatchListener(ConsumeVoucherDialog dialog) {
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
