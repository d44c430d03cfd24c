/*
 * Posted by QuickPayDialog.toggleQuickPayLayout to show or hide the payment-option dropdown. It
 * records the result in quickPayLayoutShown, which onSaveInstanceState persists.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;

class ToggleLayoutTask implements Runnable {

    final QuickPayDialog dialog;
    final boolean visible;

    ToggleLayoutTask(QuickPayDialog quickPayDialog, boolean visible) {
        this.dialog = quickPayDialog;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            // If the views are not inflated yet the task does nothing, leaving quickPayLayoutShown
            // unchanged.
            if (dialog.quickPayLayout != null) {
                dialog.quickPayLayout.setVisibility(View.VISIBLE);
                dialog.quickPayLayoutShown = true;
            }
        } else {
            if (dialog.quickPayLayout != null) {
                dialog.quickPayLayout.setVisibility(View.GONE);
                dialog.quickPayLayoutShown = false;
            }
        }
    }
}
