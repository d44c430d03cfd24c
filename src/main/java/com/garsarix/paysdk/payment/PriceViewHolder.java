/*
 * Holds the three views of one price row. They are looked up once by id when the row is inflated,
 * so PriceListAdapter.getView can rebind them without further findViewById calls. owner keeps a
 * reference to the adapter that created the holder.
 */
package com.garsarix.paysdk.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsarix.paysdk.R;

/**
 * 充值项目
 */

class PriceViewHolder {
    
    final PriceListAdapter owner;
    
    LinearLayout container;
    TextView amountText;
    TextView backAmountText;
    
    public PriceViewHolder(PriceListAdapter owner, View view) {
        this.owner = owner;
        
        container = (LinearLayout) view.findViewById(R.id.item_container);
        amountText = (TextView) view.findViewById(R.id.tv_recharge_amount);
        backAmountText = (TextView) view.findViewById(R.id.tv_recharge_back_amount);
    }
}
