/*
 * Negative-button handler for GiftBagDialog that only dismisses the stored fragment; the
 * DialogInterface passed in is not used.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class AppInstallCancelListener
        implements DialogInterface.OnClickListener {

    final GiftBagDialog dialog;

    AppInstallCancelListener(GiftBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
