/*
 * Close-icon handler for the image message dialog: it dismisses the dialog, clears the showing
 * flag, and lets InitManager report the init result.
 */
package com.garsarix.paysdk;

import android.view.View;

class MessageDialogCloseListener
        implements View.OnClickListener {
    final InitManager owner;

    MessageDialogCloseListener(InitManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(View paramView) {
        owner.messageDialog.dismiss();
        owner.messageDialogShowing = false;
        owner.onDialogClosed(owner.messageDialog);
    }
}
