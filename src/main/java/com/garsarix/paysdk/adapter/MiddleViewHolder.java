/*
 * Holds one user-center middle row's icon, texts, red point and message count, reused for recycled
 * rows.
 */
package com.garsarix.paysdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of UserCenterMiddleAdapter, kept in the row's view tag.
 */
class MiddleViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView contentView;
	ImageView redPointView;
	TextView messageNumView;

	MiddleViewHolder(UserCenterMiddleAdapter owner) {
	}
}
