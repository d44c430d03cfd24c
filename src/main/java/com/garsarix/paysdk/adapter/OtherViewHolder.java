/*
 * Holds one user-center row's icon, title and red hint, so recycled rows reuse them.
 */
package com.garsarix.paysdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of UserCenterOtherAdapter, kept in the row's view tag.
 */
class OtherViewHolder {
	ImageView iconView;
	TextView titleView;
	ImageView redHintView;

	OtherViewHolder(UserCenterOtherAdapter owner) {
	}
}
