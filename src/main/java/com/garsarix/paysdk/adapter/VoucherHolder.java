/*
 * Holds the views of one voucher message row, so recycled rows skip the view lookup.
 */
package com.garsarix.paysdk.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Row views of MessageAdapter, kept in the row's view tag.
 */
class VoucherHolder {
	TextView title;
	TextView mMoney;
	TextView mValidDate;
	TextView mUseField;
	TextView mSwitchText;
	TextView mTime;
	Button mButton;

	VoucherHolder(MessageAdapter owner) {
	}
}
