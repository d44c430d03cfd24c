/*
 * Shows a title-only alert with two buttons and forwards user actions to an optional
 * DialogListener together with the fragment tag. The watch button calls onConfirm and the OK
 * button calls onCancel. A back-press or outside-touch cancel calls onCancelMessage, and every
 * dismissal, including those caused by the buttons, ends with onConfirmMessage.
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

public class ConsumeVoucherDialog
        extends AppCompatDialogFragment {
    /**
     * Package-visible so the button listeners can read it; while it is null, every callback is
     * skipped.
     */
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
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.message_get_consume_voucher_success_dialog_title);

        builder.setNegativeButton(R.string.message_get_consume_voucher_success_dialog_watch, new ConsumeVoucherWatchListener(this));

        builder.setPositiveButton(R.string.message_get_consume_voucher_success_dialog_ok, new ConsumeVoucherOkListener(this));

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
