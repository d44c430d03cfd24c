/*
 * Click handler for the close image in HelpInfoDialog; it dismisses the fragment and does nothing
 * else.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;

class HelpInfoCloseListener
        implements View.OnClickListener {

    final HelpInfoDialog dialog;

    HelpInfoCloseListener(HelpInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
