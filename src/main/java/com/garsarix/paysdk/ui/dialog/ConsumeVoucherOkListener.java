/*
 * Positive-button handler for ConsumeVoucherDialog: dismisses the fragment, then reports the click
 * to its listener as onCancel, passing the button id and the fragment tag.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class ConsumeVoucherOkListener
        implements DialogInterface.OnClickListener {

    final ConsumeVoucherDialog dialog;

    ConsumeVoucherOkListener(ConsumeVoucherDialog dialog) {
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
