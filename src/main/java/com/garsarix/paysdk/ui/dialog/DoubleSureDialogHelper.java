/*
 * Inflates a confirmation layout that shows an amount and a currency name, wires caller-supplied
 * sure and cancel handlers to its two buttons, and shows it in a non-cancelable AlertDialog. The
 * dialog is held by a lazily created singleton. Nothing in this class closes the dialog on a
 * button click, so callers close it through dismissDialog; release drops the singleton so the next
 * getInstance builds a new helper.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.garsarix.paysdk.R;

/**
 * Process-wide holder for one recharge confirmation dialog. Each show dismisses any previous
 * dialog before replacing the stored dialog reference.
 */
public class DoubleSureDialogHelper {
    /**
     * Created on the first getInstance call under a class lock; release sets it back to null.
     */
    private static DoubleSureDialogHelper instance;

    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    private boolean persistent;
    private boolean wasShowing;

    public static DoubleSureDialogHelper getInstance() {
        if (instance == null) {
            synchronized (DoubleSureDialogHelper.class) {
                if (instance == null) {
                    instance = new DoubleSureDialogHelper();
                }
            }
        }
        return instance;
    }

    private DoubleSureDialogHelper() {

    }

    private void showInDialog(Activity activity, View view) {
        // Closes a dialog that is still showing before its reference is overwritten, so one helper
        // never leaves an earlier dialog on screen.
        dismissDialog();
        builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        dialog = builder.create();
        // Back press and outside touch cannot close it; only caller code via dismissDialog or
        // release does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showDoubleSureDialog(Activity activity, String money, String moneyName, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        View doubleSureLayout = activity.getLayoutInflater().inflate(R.layout.dialog_recharge_double_sure, null);
        TextView tvContent = (TextView) doubleSureLayout.findViewById(R.id.recharge_double_content);
        // The format string receives money and then moneyName as its two arguments.
        tvContent.setText(activity.getString(R.string.hmsdk_dialog_recharge_double_sure_content, money, moneyName));
        doubleSureLayout.findViewById(R.id.recharge_double_sure).setOnClickListener(sureListener);
        doubleSureLayout.findViewById(R.id.recharge_double_cancel).setOnClickListener(cancelListener);

        showInDialog(activity, doubleSureLayout);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Unless persistent is set, dismisses a showing dialog and clears the singleton, so the next
     * getInstance creates a fresh helper with no dialog reference.
     */
    public void release() {
        if (!persistent) {
            if (dialog != null) {
                wasShowing = dialog.isShowing();
                if (wasShowing) {
                    dialog.dismiss();
                }
            }
            instance = null;
        }
    }
}
