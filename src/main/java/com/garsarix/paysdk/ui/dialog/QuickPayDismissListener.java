/*
 * Dismiss listener that ensureDialog attaches to the bottom-sheet dialog; cancel reporting on
 * close happens in QuickPayDialog.onDestroy.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class QuickPayDismissListener implements DialogInterface.OnDismissListener {

    final QuickPayDialog dialog;

    QuickPayDismissListener(QuickPayDialog quickPayDialog) {
        this.dialog = quickPayDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
