/*
 * Shows saved accounts as rows holding the account name and a remove icon, and wires each tap to
 * the AccountSelectListener given through setListener. The row holder is built once per inflated
 * view and stored in the view's tag.
 */
package com.garsarix.paysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.UserRecordBean;

import java.util.List;

public class HistoryUserInfoAdapter extends BaseAdapter {
	private List<UserRecordBean> items;
	private Context context;
	/**
	 * Read by the click listeners when a tap happens; a null argument to setListener keeps the
	 * current one.
	 */
	AccountSelectListener listener;

	public HistoryUserInfoAdapter(Context context, List<UserRecordBean> items) {
		this.context = context;
		this.items = items;
	}

	public void setListener(AccountSelectListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.history_user_info_item, null);
			HistoryUserInfoViewHolder viewHolder = new HistoryUserInfoViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		HistoryUserInfoViewHolder holder = (HistoryUserInfoViewHolder) convertView.getTag();
		UserRecordBean item = items.get(position);
		holder.accountText.setText(item.getAccountName());
		// New listeners on each bind keep a recycled row tied to the item and position it now
		// shows.
		holder.accountText.setOnClickListener(new HistoryAccountClickListener(this, item));
		holder.removeButton.setOnClickListener(new HistoryRemoveClickListener(this, item, position));
		return convertView;
	}

}
