/*
 * Holds one voucher row's four text views and its watch-all button, so that recycled rows can be
 * refilled directly.
 */
package com.garsarix.paysdk.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Row views of GameVoucherAdapter, kept in the row's view tag.
 */
class GameVoucherViewHolder {
	TextView nameView;
	TextView valueView;
	TextView fitFieldView;
	TextView timeLimitView;
	Button watchAllButton;

	GameVoucherViewHolder(GameVoucherAdapter owner) {
	}
}
