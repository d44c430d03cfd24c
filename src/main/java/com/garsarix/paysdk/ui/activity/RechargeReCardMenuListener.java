/*
 * Opens a help dialog showing the recharge_return_card_help text when the toolbar's help item is
 * tapped.
 */
package com.garsarix.paysdk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.ui.dialog.HelpInfoDialog;

class RechargeReCardMenuListener implements Toolbar.OnMenuItemClickListener {

    final RechargeReCardAct activity;

    RechargeReCardMenuListener(RechargeReCardAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            HelpInfoDialog helpInfoDialog = new HelpInfoDialog();
            // The text is passed through fragment arguments under the key text_info.
            Bundle m = new Bundle();
            m.putString("text_info", activity.getString(R.string.recharge_return_card_help));
            helpInfoDialog.setArguments(m);
            helpInfoDialog.show(activity.getSupportFragmentManager(), "help info");
        }
        // Returns true for every item, so the click counts as handled even when it is not the help
        // item.
        return true;
    }
}
