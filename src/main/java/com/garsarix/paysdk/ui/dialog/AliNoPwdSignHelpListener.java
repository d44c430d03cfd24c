/*
 * Reports event "302" for the dialog, then dismisses it and notifies the optional dialogListener
 * through onDismissed, the same close path the cancel button uses.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;

/**
 * 无密代扣启动提示帮助监听
 */

class AliNoPwdSignHelpListener implements View.OnClickListener {

    final AliNoPwdSignDialog dialog;

    AliNoPwdSignHelpListener(AliNoPwdSignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AliNoPwdSignDialog.reportEventFor(dialog, "302");

        dialog.dismiss();
        if (dialog.dialogListener != null) {
            dialog.dialogListener.onDismissed();
        }
    }
}
