/*
 * Opens a help dialog listing the games a voucher fits. The voucher's app names are placed after a
 * fixed heading line in the dialog's arguments under text_info, and the dialog is shown through
 * the adapter's activity fragment manager.
 */
package com.garsarix.paysdk.adapter;

import android.os.Bundle;
import android.view.View;

import com.garsarix.paysdk.databean.VoucherInfo;
import com.garsarix.paysdk.ui.dialog.HelpInfoDialog;

class VoucherGamesClickListener implements View.OnClickListener {

	final GameVoucherAdapter adapter;
	final VoucherInfo voucher;

	VoucherGamesClickListener(GameVoucherAdapter adapter, VoucherInfo voucher) {
		this.voucher = voucher;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View arg0) {
		HelpInfoDialog helpInfoDialog = new HelpInfoDialog();
		Bundle bundle = new Bundle();
		bundle.putString("text_info", "适用以下游戏：\n" + voucher.getAppName());
		helpInfoDialog.setArguments(bundle);
		helpInfoDialog.show(adapter.activity.getSupportFragmentManager(), "text info");
	}

}
