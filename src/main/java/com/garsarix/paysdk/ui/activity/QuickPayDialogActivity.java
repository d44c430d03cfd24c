/*
 * Hosts QuickPayDialog and passes the intent extras on as the dialog's arguments.
 */
package com.garsarix.paysdk.ui.activity;

import android.os.Bundle;

import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.ui.dialog.QuickPayDialog;

/**
 * Quick pay: hosts QuickPayDialog, which ends this screen when it closes.
 */
public class QuickPayDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the dialog itself, so showing it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            QuickPayDialog dialog = new QuickPayDialog();
            dialog.setArguments(getIntent().getExtras());
            dialog.show(getSupportFragmentManager(), QuickPayDialog.class.getName());
        }
    }
}
