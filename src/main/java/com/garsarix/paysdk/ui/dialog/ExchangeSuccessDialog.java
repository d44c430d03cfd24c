/*
 * Shows an alert whose message lists the exchanged amount and the resulting balance, both read
 * from the fragment arguments, with one button that only dismisses. A back-press cancel is
 * reported to the optional DialogListener as onCancelMessage, and every dismissal as
 * onConfirmMessage, both with the fragment tag.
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

public class ExchangeSuccessDialog
        extends AppCompatDialogFragment {
    private DialogListener listener = null;

    private double exchangeMoney;

    private double money;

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
        // With no arguments, or a missing exchange_money or money key, the amount keeps the
        // default 0.0.
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            exchangeMoney = bundle.getDouble("exchange_money");

            money = bundle.getDouble("money");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(R.string.message_exchange_success_dialog_title);

        // The doubles are concatenated as they are, so an amount of 10 appears as 10.0 and
        // fractions show every stored digit.
        builder.setMessage("兑换星贝币：" + exchangeMoney + "星贝币\n" +
                "当前余额：" + money + "星贝币");

        builder.setPositiveButton(R.string.message_get_consume_voucher_success_dialog_ok, new ExchangeSuccessDismissListener(this));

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
