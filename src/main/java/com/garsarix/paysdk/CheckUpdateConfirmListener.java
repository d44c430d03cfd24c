/*
 * Click handler for the check-update dialog's positive button. It reports an event, then calls
 * InitManager.onCancel. After a successful check that opens the update target, and after a failed
 * one it sends the init request again. The flag that marks the dialog as showing is cleared last.
 */
package com.garsarix.paysdk;

import android.content.DialogInterface;

import com.garsarix.paysdk.util.EventReporter;

class CheckUpdateConfirmListener
        implements DialogInterface.OnClickListener {
    /**
     * The type given to showCheckUpdateDialog; 0 adds the extra event value 0, and any other type
     * adds 1.
     */
    final int dialogType;
    final InitManager owner;

    CheckUpdateConfirmListener(InitManager manager, int paramInt) {
        owner = manager;
        dialogType = paramInt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        if (owner.updateAvailable) {
            if (dialogType == 0)
                EventReporter.report(owner.activity, "5", "102", Integer.valueOf(0));
            else
                EventReporter.report(owner.activity, "5", "102", Integer.valueOf(1));
        } else
            EventReporter.report(owner.activity, "5", "104");
        owner.onCancel(dialogInterface, paramInt, "check_update_dialog");
        owner.onConfirmMessage(dialogInterface, "check_update_dialog");
        owner.updateDialogShowing = false;
    }
}
