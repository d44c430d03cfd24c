/*
 * Click handler for the check-update dialog's negative button, which is added only for dialog type
 * 0. It reports an event, then calls InitManager.onConfirm, which moves on to the message dialogs,
 * and clears the flag that marks the dialog as showing.
 */
package com.garsarix.paysdk;

import android.content.DialogInterface;

import com.garsarix.paysdk.util.EventReporter;

class CheckUpdateCancelListener
        implements DialogInterface.OnClickListener {
    final InitManager owner;

    CheckUpdateCancelListener(InitManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        // The event code is 101 when the update check succeeded and 103 when the dialog shows the
        // failure text.
        if (owner.updateAvailable)
            EventReporter.report(owner.activity, "5", "101");
        else
            EventReporter.report(owner.activity, "5", "103");
        owner.onConfirm(dialogInterface, paramInt, "check_update_dialog");
        owner.onConfirmMessage(dialogInterface, "check_update_dialog");
        owner.updateDialogShowing = false;
    }
}
