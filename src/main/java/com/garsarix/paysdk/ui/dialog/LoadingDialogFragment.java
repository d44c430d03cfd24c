/*
 * Shows a non-cancelable progress dialog with a transparent background as a fragment. showDialog
 * adds it under a fixed tag, and only an explicit dismiss closes it.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.garsarix.paysdk.R;

/**
 * Support-library spinner dialog using the same style and layout as LoadingDialog.
 */
public class LoadingDialogFragment
        extends AppCompatDialogFragment {

    /**
     * Sets no arguments, so it gives the same result as the plain constructor, which the framework
     * also uses when it restores the fragment.
     */
    public static LoadingDialogFragment newInstance() {
        LoadingDialogFragment dialogFragment = new LoadingDialogFragment();

        return dialogFragment;
    }

    public void showDialog(FragmentManager manager) {
        // Fixed tag, so findFragmentByTag can locate it. Calling this twice adds two fragments
        // with the same tag.
        show(manager, "ProgressDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back and outside touches cannot close it, so it must be dismissed explicitly.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The MaterialDialog style themes the dialog, and progress_layout supplies the spinner
        // view.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialDialog);
        builder.setView(R.layout.progress_layout);

        AlertDialog dialog = builder.create();
        // Clears the default dialog background so only the layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }
}
