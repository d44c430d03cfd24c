/*
 * Non-cancelable alert with a title, a message resource taken from the arguments, and a single
 * positive button. The hosting context must implement DialogListener. The button click reaches
 * that listener through ResetPasswordClickListener together with this fragment's tag.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.dialog.DialogListener;

public class ResetPasswordDialog extends AppCompatDialogFragment {

    private FragmentActivity activity;
    private int messageResId;

    DialogListener listener;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Attaching to a host that does not implement DialogListener fails at once with a
        // RuntimeException.
        if (activity instanceof DialogListener) {
            listener = (DialogListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments messageResId stays 0, so the arguments must carry this key to give
            // a valid message.
            this.messageResId = bundle.getInt("reset_password_message");
        }
        // Back presses and outside taps cannot close the dialog; only the button does.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.retrieve_password_success_dialog_title);
        builder.setMessage(messageResId);
        builder.setPositiveButton(R.string.dialog_test_positive_button_text, new ResetPasswordClickListener(this));
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment keeps no reference to its old host.
        listener = null;
    }
}
