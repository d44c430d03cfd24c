/*
 * Binds a list of order records into ListView rows, one inflated row per record with its view
 * holder cached in the row's tag. The owner fills the list through setRecords, which copies the
 * given records into the adapter's own list. Each row then shows time, goods name, game name,
 * amount and a coloured payment state.
 */
package com.garsarix.paysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.OrderInfo;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordAdapter extends BaseAdapter {

	private List records;

	private final Context context;

	public ConsumeRecordAdapter(Context context) {
		this.context = context;
		records = new ArrayList();
	}

	/**
	 * Null or empty input is ignored and keeps the previous records; the list view is not notified
	 * here, so the caller refreshes it.
	 */
	public void setRecords(List records) {
		if (records != null && records.size() > 0) {
			this.records.clear();
			this.records.addAll(records);
		}
	}

	public boolean isEmpty() {
		return records.size() == 0;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int arg0) {
		return records.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ConsumeRecordViewHolder holder = null;
		// A recycled row already carries its holder in the tag, so the findViewById lookups run
		// only once per inflated row.
		if (convertView != null) {
			holder = (ConsumeRecordViewHolder) convertView.getTag();
		} else {
			holder = new ConsumeRecordViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.consume_record_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.consume_record_time_tv);
			holder.contentView = (TextView) convertView.findViewById(R.id.consume_record_consume_content_tv);
			holder.gameNameView = (TextView) convertView.findViewById(R.id.consume_record_game_name_tv);
			holder.moneyView = (TextView) convertView.findViewById(R.id.consume_record_consume_money_tv);
			holder.stateView = (TextView) convertView.findViewById(R.id.consume_record_consume_state_tv);
			convertView.setTag(holder);
		}

		OrderInfo orderInfo = (OrderInfo) records.get(position);

		if (DebugConfig.isDebug()) {
			AppLogger.logDebug("ConsumeRecordAdapter", "ConsumeRecordAdapter : getView() : orderInfo = " + orderInfo);
		}

		holder.timeView.setText(orderInfo.getOrderTime());
		holder.contentView.setText(orderInfo.getGoodsName());
		holder.gameNameView.setText(orderInfo.getGameName());
		// The amount is shown as a deduction, e.g. 30 becomes "- 30".
		holder.moneyView.setText("- " + orderInfo.getOrderMoney());
		// Only status 1 and status 0 set the state text and its colour; 1 uses the high-level
		// colour and 0 the middle one.
		if (orderInfo.getStatus() == 1) {
			holder.stateView.setText(context.getText(R.string.recharge_record_pay_state_true));
			holder.stateView.setTextColor(context.getResources().getColor(R.color.security_center_security_level_high));
		} else if (orderInfo.getStatus() == 0) {
			holder.stateView.setText(context.getText(R.string.recharge_record_pay_state_false));
			holder.stateView.setTextColor(context.getResources().getColor(R.color.security_center_security_level_middle));
		}

		return convertView;
	}

}
