/*
 * Forwards a remove-button tap to the adapter's current listener, together with the account and
 * the row position captured when that row was last bound.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;

import com.garsarix.paysdk.databean.UserRecordBean;

class HistoryRemoveClickListener implements View.OnClickListener {

	final HistoryUserInfoAdapter adapter;
	final UserRecordBean account;
	final int position;

	HistoryRemoveClickListener(HistoryUserInfoAdapter adapter, UserRecordBean account, int position) {
		this.adapter = adapter;
		this.account = account;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAccountRemove(account, position);
	}
}
