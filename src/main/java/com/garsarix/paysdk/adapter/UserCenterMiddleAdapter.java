/*
 * Builds the middle grid of a user center. Each row shows an icon and title from two parallel
 * resource arrays, plus a subtitle, a red dot or a message badge chosen by position. Counts come
 * in through setters, and red dots come from per-user preference flags read on every bind.
 * setVipMode switches to a six-entry set in which the positions change meaning, so the switch in
 * getView has one branch per set. The setters do not refresh the view, so the owner calls
 * notifyDataSetChanged after them.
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
import com.garsarix.paysdk.util.PrefsUtils;
import com.garsarix.paysdk.util.ToastUtil;

public class UserCenterMiddleAdapter extends BaseAdapter {

	private int voucherCount = 0;
	private int propCount = 0;
	private int messageCount = 0;

	private Context context;

	private boolean vipMode = false;

	/**
	 * icons and titles must stay the same length and order, because getCount uses icons.length and
	 * getView indexes both by position.
	 */
	private int[] icons = new int[] { R.drawable.user_center_game_voucher, R.drawable.user_center_gift, R.drawable.user_center_message };

	private int[] titles = new int[] { R.string.user_center_game_voucher, R.string.user_center_gift, R.string.user_center_message };
	int layoutType = 0;

	public UserCenterMiddleAdapter(Context context) {
		this.context = context;
		// Read once here and used whenever a row is inflated.
		layoutType = ToastUtil.getInstance().getLayoutType(context);
	}

	public void setVoucherCount(int voucherCount) {
		this.voucherCount = voucherCount;
	}

	public void setVipMode(boolean vipMode) {
		this.vipMode = vipMode;
		// Only true swaps in the six-entry set; false keeps whatever arrays are current. Since
		// this changes getCount, call it before the adapter is attached or follow it with
		// notifyDataSetChanged.
		if (this.vipMode) {
			icons = new int[] { R.drawable.user_center_recharge, R.drawable.user_center_game_voucher, R.drawable.user_center_prop, R.drawable.user_center_gift,
					R.drawable.user_center_message, R.drawable.user_center_vip, };
			titles = new int[] { R.string.user_center_recharge, R.string.user_center_game_voucher, R.string.user_center_prop, R.string.user_center_gift,
					R.string.user_center_message, R.string.user_center_VIP, };
		}
	}

	public void setPropCount(int propCount) {
		this.propCount = propCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		MiddleViewHolder holder = null;
		if (convertView != null) {
			holder = (MiddleViewHolder) convertView.getTag();
		} else {
			holder = new MiddleViewHolder(this);
			int itemLayout = R.layout.user_center_middle_item_land;
			// Layout type 1 picks the plain item layout; 0 and every other value keep the land
			// layout.
			if (layoutType == 1) {
				itemLayout = R.layout.user_center_middle_item;
			} else if (layoutType == 0) {
				itemLayout = R.layout.user_center_middle_item_land;
			}
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon_iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title_tv);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_content_tv);
			holder.redPointView = (ImageView) convertView.findViewById(R.id.item_red_point_iv);
			holder.messageNumView = (TextView) convertView.findViewById(R.id.item_message_num_tv);
			convertView.setTag(holder);
		}
		holder.iconView.setImageResource(icons[position]);
		holder.titleView.setText(context.getText(titles[position]));

		// Any exception while reading preferences or binding the extra fields is printed, and the
		// row is returned with whatever was bound so far.
		try {
			if (vipMode) {
				switch (position) {
				case 0:
					// 充值
					boolean showRechargeRedPoint = PrefsUtils.getUserBoolean(context, "show_recharge_red_point", false);
					holder.contentView.setText("");
					holder.redPointView.setVisibility(showRechargeRedPoint ? View.VISIBLE : View.GONE);
					holder.messageNumView.setVisibility(View.GONE);
					break;

				case 1:
					// 游戏代金券
					boolean showVoucherRedPoint = false;
					// With no vouchers the red dot stays off whatever the preference says; outside
					// VIP mode the preference alone decides.
					if (voucherCount == 0) {
						showVoucherRedPoint = false;
					} else {
						showVoucherRedPoint = PrefsUtils.getUserBoolean(context, "show_voucher_red_point", false);
					}
					holder.contentView.setText("可用：" + voucherCount + "张");
					holder.redPointView.setVisibility(showVoucherRedPoint ? View.VISIBLE : View.GONE);
					holder.messageNumView.setVisibility(View.GONE);
					break;

				case 2:
					// 道具
					holder.contentView.setText("可用：" + propCount + "张");
					holder.redPointView.setVisibility(View.GONE);
					holder.messageNumView.setVisibility(View.GONE);
					break;

				case 3:
					// 礼包
					holder.contentView.setText("");
					holder.redPointView.setVisibility(View.GONE);
					holder.messageNumView.setVisibility(View.GONE);
					break;

				case 4:
					// 消息
					if (messageCount != 0) {
						String show = null;
						if (messageCount < 10) {
							show = String.valueOf(messageCount);
						} else {
							show = "9+";
						}
						holder.messageNumView.setText(show);
						holder.messageNumView.setVisibility(View.VISIBLE);
					} else {
						holder.messageNumView.setVisibility(View.INVISIBLE);
					}
					holder.contentView.setText("");
					break;
				case 5:
					// vip
					boolean showVipRedPoint = PrefsUtils.getUserBoolean(context, "show_vip_red_point", false);
					holder.contentView.setText("");
					holder.redPointView.setVisibility(showVipRedPoint ? View.VISIBLE : View.GONE);
					holder.messageNumView.setVisibility(View.GONE);
					break;

				default:
					break;
				}
			} else {
				// Outside VIP mode there are three rows: position 0 is vouchers and position 2 is
				// messages, while position 1 gets nothing beyond icon and title.
				switch (position) {
				case 0:
					boolean showVoucherRedPoint = PrefsUtils.getUserBoolean(context, "show_voucher_red_point", false);
					holder.contentView.setText("可用：" + voucherCount + "张");
					holder.redPointView.setVisibility(showVoucherRedPoint ? View.VISIBLE : View.GONE);
					break;

				case 2:
					if (messageCount != 0) {
						String show = null;
						if (messageCount < 10) {
							show = String.valueOf(messageCount);
						} else {
							show = "9+";
						}
						holder.messageNumView.setText(show);
						holder.messageNumView.setVisibility(View.VISIBLE);
					} else {
						holder.messageNumView.setVisibility(View.INVISIBLE);
					}
					break;

				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
