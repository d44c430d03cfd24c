/*
 * Lists the activity's cardTypes array as centered text cells and gives the selected index a
 * distinct background. Count and text are read from activity.cardTypes on every call.
 */
package com.garsarix.paysdk.ui.activity;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsarix.paysdk.R;

class CardTypeAdapter extends BaseAdapter {

    final PrepaidCardActivity activity;

    CardTypeAdapter(PrepaidCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Defaults to 0, so the first card type appears selected until setSelectedIndex is called.
     */
    private int selectedIndex;

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Makes the list redraw its cells, so the old and new selected backgrounds swap.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activity.cardTypes.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.cardTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // A recycled cell is reused, and every property below is set again because it may still
        // carry another position's text and background.
        if (convertView == null) {
            tv = new TextView(activity.context);
        } else {
            tv = (TextView) convertView;
        }
        tv.setText(activity.cardTypes[position]);
        tv.setGravity(Gravity.CENTER);
        if (position == selectedIndex) {
            tv.setBackground(ContextCompat.getDrawable(activity.context,
                    R.drawable.card_type_selected_bg_shape));
        } else {
            tv.setBackground(ContextCompat.getDrawable(activity.context,
                    R.drawable.card_type_normal_bg_shape));
        }
        // These values are raw pixels, not density-independent units.
        tv.setPadding(10, 25, 10, 25);
        return tv;
    }
}
