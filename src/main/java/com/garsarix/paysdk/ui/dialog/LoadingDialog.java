/*
 * Shows a progress layout in a framework AlertDialog with a transparent window background, so only
 * the layout's own content is visible. The user cannot cancel it; the owner has to dismiss the
 * fragment.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.garsarix.paysdk.R;

/**
 * Spinner built on the framework DialogFragment, so it needs the framework FragmentManager, unlike
 * LoadingDialogFragment.
 */
public class LoadingDialog extends DialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ignores back press and outside touch, so the spinner stays until code dismisses the
        // fragment.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialDialog);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.progress_layout, null);

        builder.setView(layout);

        Dialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }
}
