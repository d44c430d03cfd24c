/*
 * Provides the rows of a user center settings list, each an icon and title taken by position from
 * two parallel resource arrays. Only the first row also shows a red hint, driven by a per-user
 * preference flag read on every bind.
 */
package com.garsarix.paysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.PrefsUtils;

public class UserCenterOtherAdapter extends BaseAdapter {

	private int[] icons = new int[] { R.drawable.security_center, R.drawable.modify_password, R.drawable.recharge_record, R.drawable.custom_record, R.drawable.real_name_authentication,
			R.drawable.logout_icon };

	private int[] titles = new int[] { R.string.user_center_security_center, R.string.user_center_modify_password, R.string.user_center_recharge_record, R.string.user_center_custom_record,
			R.string.user_center_real_name_authentication, R.string.user_center_logout };

	private final Context context;

	public UserCenterOtherAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Only false changes anything: it drops the real-name entry, leaving five rows with logout at
	 * position 4, while true keeps the current arrays. Since the count changes, call it before the
	 * adapter is attached or refresh the list afterwards.
	 */
	public void setRealNameAuthVisible(boolean visible) {
		if (!visible) {
			icons = new int[] { R.drawable.security_center, R.drawable.modify_password, R.drawable.recharge_record, R.drawable.custom_record, R.drawable.logout_icon };
			titles = new int[] { R.string.user_center_security_center, R.string.user_center_modify_password, R.string.user_center_recharge_record, R.string.user_center_custom_record,
					R.string.user_center_logout };
		}
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the title's string resource id, not the text.
		return titles[arg0];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		OtherViewHolder holder = null;
		if (convertView != null) {
			holder = (OtherViewHolder) convertView.getTag();
		} else {
			holder = new OtherViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.user_center_other_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon_iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title_tv);
			holder.redHintView = (ImageView) convertView.findViewById(R.id.item_red_hint_iv);
			convertView.setTag(holder);
		}

		// A failed preference read is printed and, in debug builds, logged; the hint is left as it
		// was and the row still binds.
		if (position == 0) {
			try {
				boolean showSecurityRedPoint = PrefsUtils.getUserBoolean(context, "show_security_red_point", false);
				holder.redHintView.setVisibility(showSecurityRedPoint ? View.VISIBLE : View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				if (DebugConfig.isDebug()) {
					AppLogger.logDebug("UserCenterOtherAdapter", "getView() " + e);
				}
			}
		}

		// icons and titles have matching lengths in both sets, so the same position indexes both.
		holder.iconView.setImageResource(icons[position]);
		holder.titleView.setText(context.getText(titles[position]));

		return convertView;
	}

}
