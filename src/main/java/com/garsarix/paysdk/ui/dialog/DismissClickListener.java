/*
 * Closes the owning MessageDialog when the close icon is tapped, then reports the dialog and its
 * message type to the dialog's listener.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

    final MessageDialog messageDialog;

    DismissClickListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        messageDialog.dismiss();
        // The listener must have been set through setListener before the tap, or this dereference
        // fails; the dialog is dismissed first.
        messageDialog.listener.onClose(messageDialog.getDialog(),messageDialog.messageType);
    }
}
