/*
 * Holds one recharge-record row's six text views, so a recycled row is refilled directly.
 */
package com.garsarix.paysdk.adapter;

import android.widget.TextView;

/**
 * Row views of RechargeRecordAdapter, kept in the row's view tag.
 */
class RechargeRecordHolder {
	TextView time;
	TextView rechargeMoney;
	TextView donateMoney;
	TextView osHint;
	TextView payWay;
	TextView payState;

	RechargeRecordHolder(RechargeRecordAdapter owner) {
	}
}
