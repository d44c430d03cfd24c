/*
 * Button handler for ExchangeSuccessDialog that only dismisses the fragment; the listener callback
 * comes from the fragment's own onDismiss.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class ExchangeSuccessDismissListener
        implements DialogInterface.OnClickListener {

    final ExchangeSuccessDialog dialog;

    ExchangeSuccessDismissListener(ExchangeSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
