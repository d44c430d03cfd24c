/*
 * Shows a list of recharge orders, one row per OrderInfo: time, recharge and bonus amounts,
 * payment method, platform and payment status. Rows use the holder pattern. A RechargeRecordHolder
 * is built once per inflated view, stored as its tag, and reused when the list passes the view
 * back.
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

public class RechargeRecordAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Holds OrderInfo objects only; getView casts each entry.
     */
    private List orders;

    public RechargeRecordAdapter(Context context) {
        this.context = context;
        this.orders = new ArrayList();
    }

    /**
     * Despite its name, this replaces the whole list. Null or empty input keeps the current
     * orders, and the list view is not notified.
     */
    public void addOrders(List orders) {
        if (orders != null && orders.size() > 0) {
            this.orders.clear();
            this.orders.addAll(orders);
        }

    }
    /**
     * Gives the same result as BaseAdapter's own getCount() == 0 check.
     */
    public boolean isEmpty() {
        return this.orders.size() == 0;
    }

    @Override
    public int getCount() {
        return this.orders.size();
    }

    @Override
    public Object getItem(int i) {
        return this.orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RechargeRecordHolder rechargeRecordHolder;
        View currentView;

        // A recycled view already carries its holder as its tag. Otherwise a new row is inflated
        // and its views are looked up once.
        if (view != null) {
            currentView = view;
            rechargeRecordHolder = (RechargeRecordHolder) view.getTag();
        } else {
            rechargeRecordHolder = new RechargeRecordHolder(this);
            View v = LayoutInflater.from(context).inflate(R.layout.recharge_record_item, null);
            currentView = v;
            rechargeRecordHolder.time = ((TextView) v.findViewById(R.id.recharge_record_time_tv));
            rechargeRecordHolder.rechargeMoney = ((TextView) v.findViewById(R.id.recharge_record_recharge_money_tv));
            rechargeRecordHolder.donateMoney = ((TextView) v.findViewById(R.id.recharge_record_donate_money_tv));
            rechargeRecordHolder.osHint = ((TextView) v.findViewById(R.id.recharge_record_os_hint_tv));
            rechargeRecordHolder.payWay = ((TextView) v.findViewById(R.id.recharge_record_pay_way_tv));
            rechargeRecordHolder.payState = ((TextView) v.findViewById(R.id.recharge_record_pay_state_tv));
            v.setTag(rechargeRecordHolder);
        }

        OrderInfo orderInfo = (OrderInfo) orders.get(i);
        if (DebugConfig.isDebugEnabled()) {
            AppLogger.logDebug("RechargeRecordAdapter", "RechargeRecordAdapter : getView() : orderInfo = " + orderInfo);
        }

        String orderTime = orderInfo.getOrderTime();
        // The order time must contain a space. The part before the first space becomes the first
        // line and the part after it the second.
        String[] timeArray = orderTime.split(" ");
        String time = timeArray[0] + "\n" + timeArray[1];
        rechargeRecordHolder.time.setText(time);
        rechargeRecordHolder.rechargeMoney.setText(String.valueOf(orderInfo.getOrderMoney()));
        rechargeRecordHolder.donateMoney.setText(String.valueOf(orderInfo.getBackMoney()));

        rechargeRecordHolder.payWay.setText(orderInfo.getPayTypeName());

        // An os value of 1 is labelled android; every other value, including 0, is labelled ios.
        rechargeRecordHolder.osHint.setText(orderInfo.getOs() == 1 ? "( android )" : "( ios )");

        // Status 1 is shown as paid in the high-level color, and 0 as unpaid in the middle-level
        // color. Any other status leaves the state text and color unchanged.
        if (orderInfo.getStatus() == 1) {
            rechargeRecordHolder.payState.setText(context.getText(R.string.recharge_record_pay_state_true));
            rechargeRecordHolder.payState.setTextColor(context.getResources().getColor(R.color.security_center_security_level_high));
        } else if (orderInfo.getStatus() == 0) {
            rechargeRecordHolder.payState.setText(context.getText(R.string.recharge_record_pay_state_false));
            rechargeRecordHolder.payState.setTextColor(context.getResources().getColor(R.color.security_center_security_level_middle));
        }

        return currentView;
    }
}
