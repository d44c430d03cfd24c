package com.garsarix.paysdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of UserCenterOtherAdapter, kept in the row's view tag.
 */
class OtherViewHolder {

	final UserCenterOtherAdapter owner;

	ImageView iconView;
	TextView titleView;
	ImageView redHintView;

	OtherViewHolder(UserCenterOtherAdapter owner) {
		this.owner = owner;
	}
}
