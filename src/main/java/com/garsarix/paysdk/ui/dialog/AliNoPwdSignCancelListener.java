/*
 * Closes AliNoPwdSignDialog on click, then calls onDismissed on its dialogListener if one is set,
 * without reporting any event.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;

class AliNoPwdSignCancelListener implements View.OnClickListener{

    final AliNoPwdSignDialog dialog;

    AliNoPwdSignCancelListener(AliNoPwdSignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.dialogListener != null) {
            dialog.dialogListener.onDismissed();
        }
    }
}
