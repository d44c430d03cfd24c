/*
 * Click listener that finishes the SubmitIDInfoActivity it was built with, closing that screen.
 */
package com.garsarix.paysdk.ui.activity;

import android.view.View;

class SubmitIdCloseListener implements View.OnClickListener {

    final SubmitIDInfoActivity activity;

    SubmitIdCloseListener(SubmitIDInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
