/*
 * Listener passed to SetPasswordDialog's builder for the positive button; the confirm handling
 * itself is installed by SetPasswordButtonBinder.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

class SetPasswordPositiveListener implements DialogInterface.OnClickListener {

    final SetPasswordDialog dialog;

    SetPasswordPositiveListener(SetPasswordDialog setPasswordDialog) {
        this.dialog = setPasswordDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
