/*
 * Feeds the recharge price options to a list view in RechargeFragment, one item_act_price row per
 * ActPrice in the untyped list. Rows are recycled through a PriceViewHolder kept in each view's
 * tag, so getView only rebinds text and colours. selectedIndex marks the one row drawn with a red
 * border and red text; every other row gets a gray border and black text. A null or empty list
 * counts as zero items.
 */
package com.garsarix.paysdk.payment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ActPrice;

import java.util.List;

/**
 * 显示充值项
 */

class PriceListAdapter extends BaseAdapter {

    /** 所属对象 */
    final RechargeFragment owner;

    /**
     * Used both to get the LayoutInflater and to resolve colours with ContextCompat.
     */
    private Context context;
    /** 价格列表 */
    private List prices;
    /** 选择的item */
    private int selectedIndex;
    
    private LayoutInflater inflater;

    public PriceListAdapter(RechargeFragment owner, Context context, List prices) {
        this.owner = owner;
        this.context = context;
        this.prices = prices;
        // The inflater is fetched once here and reused for every new row.
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * notifyDataSetChanged redraws every visible row, so both the previous and the new selection
     * change colour. selectedIndex starts at 0, so the first row is highlighted until this is
     * called.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return prices != null && !prices.isEmpty() ? prices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The guard covers only a null or empty list; a position beyond the list is still passed
        // to List.get.
        return prices != null && !prices.isEmpty() ? prices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceViewHolder holder;
        // A layout is inflated and a holder created only when no recycled row is supplied.
        // Recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_act_price, parent, false);
            holder = new PriceViewHolder(this, convertView);

            convertView.setTag(holder);
        }else {
            holder = (PriceViewHolder) convertView.getTag();
        }
        
        if (prices != null && prices.size() > 0) {
            ActPrice item = (ActPrice) prices.get(position);
            // Concatenating with "" passes the amount as text. An int passed alone would select
            // the setText(int) overload, which treats it as a resource id.
            holder.amountText.setText("" + item.getRechargeMoney());
            holder.backAmountText.setText("返利：" + item.getBackMoney());

            // Every branch sets background and both text colours, so a recycled row never keeps
            // the look of its previous position.
            if (position == selectedIndex) {
                holder.container.setBackgroundResource(R.drawable.red_edging);

                holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.color_DF3434));
                holder.backAmountText.setTextColor(ContextCompat.getColor(context, R.color.color_DF3434));
            }else {
                holder.container.setBackgroundResource(R.drawable.gray_edging);
                holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.color_FF000000));
                holder.backAmountText.setTextColor(ContextCompat.getColor(context, R.color.color_FF000000));
            }
        }

        return convertView;
    }
}
