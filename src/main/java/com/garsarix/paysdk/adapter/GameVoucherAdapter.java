/*
 * Lists vouchers in rows showing title, amount, the number of games each fits and its end time,
 * with a button that opens a dialog naming those games. In mode 2 a row can be picked. The choice
 * is kept as an index in selectedPosition, which VoucherSelectClickListener changes directly
 * before asking for a redraw, and getSelectedVoucher reads it back.
 */
package com.garsarix.paysdk.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.VoucherInfo;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import java.util.ArrayList;
import java.util.List;

public class GameVoucherAdapter extends BaseAdapter {

	private final int mode;

	private List vouchers;

	FragmentActivity activity;
	/**
	 * Index of the chosen voucher, or -1 when none is chosen; it is package-visible so the row
	 * click listener can set it.
	 */
	int selectedPosition = -1;

	public GameVoucherAdapter(FragmentActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		vouchers = new ArrayList();
	}

	/**
	 * Appends without touching the selection, so an existing index still points at the same
	 * voucher.
	 */
	public void addVouchers(List vouchers) {
		if (vouchers != null && vouchers.size() > 0) {
			this.vouchers.addAll(vouchers);
		}
	}

	public boolean isEmpty() {
		return vouchers.size() == 0;
	}

	public VoucherInfo getSelectedVoucher() {
		if (selectedPosition == -1) {
			return null;
		} else {
			return (VoucherInfo) vouchers.get(selectedPosition);
		}
	}

	/**
	 * Replaces the contents and clears the selection. Null or empty input leaves the old
	 * vouchers.
	 */
	public void setVouchers(List vouchers) {
		if (vouchers != null && vouchers.size() > 0) {
			this.vouchers.clear();
			this.vouchers.addAll(vouchers);
			selectedPosition = -1;
		}
	}

	@Override
	public int getCount() {
		return vouchers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return vouchers.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		GameVoucherViewHolder holder = null;
		if (convertView != null) {
			holder = (GameVoucherViewHolder) convertView.getTag();
		} else {
			holder = new GameVoucherViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.game_voucher_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.game_voucher_name_tv);
			holder.valueView = (TextView) convertView.findViewById(R.id.game_voucher_value_tv);
			holder.fitFieldView = (TextView) convertView.findViewById(R.id.game_voucher_fit_field_tv);
			holder.timeLimitView = (TextView) convertView.findViewById(R.id.game_voucher_time_limit_tv);
			holder.watchAllButton = (Button) convertView.findViewById(R.id.game_voucher_watch_all_bt);

			convertView.setTag(holder);
		}

		VoucherInfo voucherInfo = (VoucherInfo) vouchers.get(position);

		if (DebugConfig.isDebug()) {
			AppLogger.logDebug("GameVoucherAdapter", "GameVoucherAdapter : getView() : voucher = " + voucherInfo);
		}

		holder.nameView.setText(voucherInfo.getTitle());
		// The cast drops any fraction, e.g. an amount of 9.9 would show as ¥9.
		holder.valueView.setText("¥" + (int) voucherInfo.getAmount());

		// An app count of -1 gets a fixed all-games label instead of a number.
		if (voucherInfo.getAppCount() == -1) {
			holder.fitFieldView.setText("可适用全部游戏");
		} else {
			holder.fitFieldView.setText("可适用" + voucherInfo.getAppCount() + "款游戏");
		}

		holder.timeLimitView.setText(voucherInfo.getEndTime() + "前有效");

		// Listeners are rebuilt on every bind because a recycled row may now show a different
		// voucher and position.
		holder.watchAllButton.setOnClickListener(new VoucherGamesClickListener(this, voucherInfo));
		// The background is set in both branches so a recycled row never keeps the highlight of
		// the row it showed before.
		if (position == selectedPosition) {
			convertView.setBackgroundResource(R.drawable.voucher_selected_background);
		} else {
			convertView.setBackgroundResource(R.drawable.voucher_unselected_background);
		}
		// Items are selectable only in mode 2
		if (mode == 2) {
			convertView.setOnClickListener(new VoucherSelectClickListener(this, position));
		}

		return convertView;
	}

}
