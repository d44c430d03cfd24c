/*
 * Passes the tapped row's account record to the listener the adapter holds at click time, so a
 * listener set after binding is still reached.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;

import com.garsarix.paysdk.databean.UserRecordBean;

class HistoryAccountClickListener implements View.OnClickListener {

	final HistoryUserInfoAdapter adapter;
	final UserRecordBean account;

	HistoryAccountClickListener(HistoryUserInfoAdapter adapter, UserRecordBean account) {
		this.adapter = adapter;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAccountSelect(account);
	}

}
