/*
 * Makes its row the adapter's chosen voucher and redraws the list; tapping the row already chosen
 * does nothing, so a tap never clears the selection.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;

class VoucherSelectClickListener implements View.OnClickListener {

	final int position;
	final GameVoucherAdapter adapter;

	VoucherSelectClickListener(GameVoucherAdapter adapter, int position) {
		this.position = position;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (position != adapter.selectedPosition) {
			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}
	}
}
