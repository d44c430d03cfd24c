/*
 * Applies a choice from the popup list. It stores the chosen index, shows that item's text in the
 * selector, sets the arrow icon back to pointing down and closes the popup.
 */
package com.garsarix.paysdk.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garsarix.paysdk.R;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final PrepaidCardActivity activity;

    PopupItemClickListener(PrepaidCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.popupSelectedIndex = position;
        activity.popupSelectorText.setText(activity.popupItems[position]);
        // The arrow is reset to match the closed state before the popup is dismissed.
        activity.setArrowIcon(R.drawable.ic_arrow_down);
        activity.popupWindow.dismiss();
    }
}
