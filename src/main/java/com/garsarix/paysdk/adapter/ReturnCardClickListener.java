/*
 * Selects a rebate card on tap. It records the card's position as the adapter's selection and asks
 * the list to rebind, so the previously selected card returns to the unselected background.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;

import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

class ReturnCardClickListener implements View.OnClickListener {
    final RechargeReturnAdapter adapter;
    final int position;

    ReturnCardClickListener(RechargeReturnAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (DebugConfig.isDebugEnabled()) {
            AppLogger.logDebug("RechargeReturnAdapter", " position = " + position);
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
