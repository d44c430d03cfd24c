/*
 * Performs the same recharge reset as RechargeExitListener. The difference is that it shows
 * AliNoPwdSignDialog for any PayFirm with id 1, without checking real-name verification.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.DialogInterface;

import com.garsarix.paysdk.ui.dialog.AliNoPwdSignDialog;

class RechargeExitNoSignListener implements DialogInterface.OnClickListener {

    final RechargeActivity activity;

    RechargeExitNoSignListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Pops only when a fragment is on the back stack, so the press does not close the activity
        // itself.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.onBackPressed();
        }
        activity.showDialog = false;
        activity.rechargeMoney = 0.0;
        activity.discount = 0.0;
        activity.getIntent().removeExtra("rechargeMoney");
        activity.getIntent().removeExtra("backMoney");
        // payFirm must already be set before this runs, for example by code 1008 in
        // RechargeHandler.
        if (activity.payFirm.getId() == 1) {
            AliNoPwdSignDialog.getInstance().show(activity, "recharge");
        }
        activity.refreshRecharge();
    }
}
