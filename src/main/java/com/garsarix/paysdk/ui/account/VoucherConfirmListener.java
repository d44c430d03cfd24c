/*
 * Confirm button handler for VoucherSelectFragment. With no voucher selected it shows a short hint
 * toast; otherwise it passes the selected voucher to the host through onDataReceived with code 0.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.VoucherInfo;

class VoucherConfirmListener
        implements View.OnClickListener
{
    final VoucherSelectFragment fragment;

    VoucherConfirmListener(VoucherSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VoucherInfo voucherInfo = this.fragment.voucherAdapter.getSelectedVoucher();

        if (voucherInfo == null) {
            //提示，请选择游戏券代金券
            Toast.makeText(this.fragment.fragmentActivity, this.fragment.fragmentActivity.getString(R.string.game_voucher_unselected_hint), Toast.LENGTH_SHORT).show();
        }else {
            this.fragment.interactionListener.onDataReceived(0, voucherInfo);
        }
    }
}
