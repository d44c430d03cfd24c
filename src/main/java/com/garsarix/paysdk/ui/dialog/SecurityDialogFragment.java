/*
 * Non-cancelable alert that shows a view built by ToastUtil for a given security level, with
 * positive and negative buttons. Create it with newInstance so the level is in the arguments,
 * optionally call setListener, then call showDialog. Each button dismisses the fragment, then
 * calls the matching listener method if a listener is set.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.ToastUtil;

public class SecurityDialogFragment extends AppCompatDialogFragment {

    private int securityLevel = 0;
    SecurityDialogListener listener;

    public static SecurityDialogFragment newInstance(int securityLevel) {
        SecurityDialogFragment securityDialogFragment = new SecurityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SECURITY_LEVEL", securityLevel);
        securityDialogFragment.setArguments(bundle);
        return securityDialogFragment;
    }


    public void showDialog(FragmentManager fragmentManager) {
        // The fixed tag lets callers find the shown fragment in the FragmentManager.
        show(fragmentManager, "SecurityDialogFragment");
    }

    /**
     * The listener is a plain field that is not saved, so after recreation it is null until set
     * again and clicks only dismiss.
     */
    public void setListener(SecurityDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built without newInstance, which throws here.
        securityLevel = getArguments().getInt("KEY_SECURITY_LEVEL");
        // Back and outside dismissal are blocked, so a button is the only way out.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = ToastUtil.getInstance().createSecurityLevelView(getActivity(), securityLevel);
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.dialog_security_positive_button_text, new SecurityPositiveListener(this));
        builder.setNegativeButton(R.string.dialog_security_negative_button_text, new SecurityNegativeListener(this));
        return builder.create();
    }
}
