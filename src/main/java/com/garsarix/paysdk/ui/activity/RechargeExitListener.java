/*
 * Dialog button handler that abandons the current recharge. It closes the dialog, pops any
 * fragment and zeroes the amount and discount. It then removes the amount extras from the intent,
 * may show AliNoPwdSignDialog, and reloads the recharge screen.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.DialogInterface;

import com.garsarix.paysdk.ui.dialog.AliNoPwdSignDialog;
import com.garsarix.paysdk.util.UserUtils;

class RechargeExitListener implements DialogInterface.OnClickListener {

    final RechargeActivity activity;

    RechargeExitListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Pops a shown fragment, then clears amount, discount and intent extras so refreshRecharge
        // starts fresh.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.onBackPressed();
        }
        activity.showDialog = false;
        activity.rechargeMoney = 0.0;
        activity.discount = 0.0;
        activity.getIntent().removeExtra("rechargeMoney");
        activity.getIntent().removeExtra("backMoney");
        // The signing dialog opens only for a PayFirm with id 1 when UserUtils reports the user as
        // not real-name verified. RechargeExitNoSignListener skips this second check.
        if (activity.payFirm.getId() == 1
                && !UserUtils.isRealNameVerified()) {
            AliNoPwdSignDialog.getInstance().show(activity, "recharge");
        }
        activity.refreshRecharge();
    }
}
