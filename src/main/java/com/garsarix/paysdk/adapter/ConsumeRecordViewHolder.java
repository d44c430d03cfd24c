/*
 * Holds one consume-record row's five text views, so a recycled row can be refilled without
 * looking its views up again.
 */
package com.garsarix.paysdk.adapter;

import android.widget.TextView;

/**
 * Row views of ConsumeRecordAdapter, kept in the row's view tag.
 */
class ConsumeRecordViewHolder {
	TextView timeView;
	TextView contentView;
	TextView gameNameView;
	TextView moneyView;
	TextView stateView;

	ConsumeRecordViewHolder(ConsumeRecordAdapter owner) {
	}
}
