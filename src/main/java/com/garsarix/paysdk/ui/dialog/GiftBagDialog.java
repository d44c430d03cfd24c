/*
 * Builds the gift bag AlertDialog from its fragment arguments and hands both buttons to listeners
 * that each receive this fragment.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.garsarix.paysdk.R;

/**
 * Gift bag message prompt. Its title comes from the "gift_message_title" argument; the positive
 * button opens the companion app (or its download page), the negative button only closes.
 */
public class GiftBagDialog
        extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // The caller must set the arguments. A missing key gives a null title.
        builder.setTitle(getArguments().getString("gift_message_title"));
        builder.setMessage(R.string.gift_bag_dialog_message);

        builder.setPositiveButton(R.string.gift_bag_dialog_open, new AppInstallOpenListener(this));

        builder.setNegativeButton(R.string.gift_bag_dialog_cancel, new AppInstallCancelListener(this));

        return builder.create();
    }
}
