/*
 * Asks for logout confirmation in a non-cancelable alert and passes the choice to an optional
 * DialogListener with the fragment tag. The negative button calls onConfirm and the positive
 * button calls onCancel. Every dismissal, including those from the buttons, ends with
 * onConfirmMessage.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.dialog.DialogListener;

public class LogoutConfirmDialog
        extends AppCompatDialogFragment {
    DialogListener listener = null;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (null != listener) {
            listener.onCancelMessage(dialog, this.getTag());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back press and outside touch are ignored, so the user leaves only through one of the two
        // buttons.
        setCancelable(false);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.logout_dialog_title);

        builder.setNegativeButton(R.string.logout_dialog_negative_text, new LogoutNegativeListener(this));

        builder.setPositiveButton(R.string.logout_dialog_positive_text, new LogoutPositiveListener(this));

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != listener) {
            listener.onConfirmMessage(dialog, this.getTag());
        }
    }
}
