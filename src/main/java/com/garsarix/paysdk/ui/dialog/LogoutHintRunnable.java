/*
 * Runnable that shows a long toast with the account-replacement hint string, using the Activity of
 * AliNoPwdSignDialog for both the context and the text.
 */
package com.garsarix.paysdk.ui.dialog;

import android.widget.Toast;

import com.garsarix.paysdk.R;

class LogoutHintRunnable implements Runnable {

    final AliNoPwdSignDialog dialog;

    LogoutHintRunnable(AliNoPwdSignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Toast.makeText(dialog.getActivity(), dialog.getActivity().getString(R.string.logout_replace_account_hint), Toast.LENGTH_LONG).show();
    }
}
