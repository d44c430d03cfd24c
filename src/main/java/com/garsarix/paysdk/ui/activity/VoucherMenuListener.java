/*
 * Handles toolbar menu clicks for VoucherActivity. The help item opens a HelpInfoDialog with the
 * game voucher help string passed under the "text_info" argument key.
 */
package com.garsarix.paysdk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.ui.dialog.HelpInfoDialog;

class VoucherMenuListener implements Toolbar.OnMenuItemClickListener{

    final VoucherActivity activity;

    VoucherMenuListener(VoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            HelpInfoDialog dialog = new HelpInfoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("text_info",
                    activity.getString(R.string.game_voucher_help));
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "help info");
        }
        // Returns true for every menu item, not only the help item, so each click counts as
        // handled.
        return true;
    }
}
