package com.garsarix.paysdk.adapter;

import android.widget.TextView;

/**
 * Row views of RechargeRecordAdapter, kept in the row's view tag.
 */
class RechargeRecordHolder {

	final RechargeRecordAdapter owner;

	TextView time;
	TextView rechargeMoney;
	TextView donateMoney;
	TextView osHint;
	TextView payWay;
	TextView payState;

	RechargeRecordHolder(RechargeRecordAdapter owner) {
		this.owner = owner;
	}
}
