/*
 * Click listener that closes the dialog of the given WaitingPayDialogBuilder through its dismiss,
 * which cancels the dialog once create has run.
 */
package com.garsarix.paysdk.custom;

import android.view.View;

/**
 * Dismiss事件监听器
 */
class DismissClickListener implements View.OnClickListener {

    final WaitingPayDialogBuilder builder;

    DismissClickListener(WaitingPayDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }
}
