/*
 * Holds one return-card row's divider, four texts and tag icon, so recycled rows skip the view
 * lookups.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of RechargeReturnAdapter, kept in the row's view tag.
 */
class ReturnCardHolder {
	View divider;
	TextView title;
	TextView description;
	TextView content;
	TextView date;
	ImageView tagIcon;

	ReturnCardHolder(RechargeReturnAdapter owner) {
	}
}
