/*
 * Click listener that forwards every click to handleKickOut on the SubmitIDInfoActivity passed to
 * its constructor.
 */
package com.garsarix.paysdk.ui.activity;

import android.view.View;

class SubmitIdSubmitListener implements View.OnClickListener {

    final SubmitIDInfoActivity activity;

    SubmitIdSubmitListener(SubmitIDInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleKickOut();
    }
}
