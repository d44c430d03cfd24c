/*
 * Holds the views of one prop message row, so recycled rows skip the view lookup.
 */
package com.garsarix.paysdk.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Row views of MessageAdapter, kept in the row's view tag.
 */
class PropHolder {
	TextView title;
	TextView mReturnProportion;
	TextView mTime;
	TextView mUseValidDate;
	Button mButton;

	PropHolder(MessageAdapter owner) {
	}
}
