/*
 * Looks up a history row's account text and remove icon once, when the holder is made, so
 * rebinding a recycled row skips findViewById.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarix.paysdk.R;

class HistoryUserInfoViewHolder {
	TextView accountText;
	ImageView removeButton;

	public HistoryUserInfoViewHolder(View view) {
		accountText = (TextView) view.findViewById(R.id.history_user_account_tv);
		removeButton = (ImageView) view.findViewById(R.id.history_item_remove_iv);
	}
}
