/*
 * Handles a tap in the card type list. It records the chosen position and type name on the
 * activity, moves the adapter's highlight and rewrites the notice text with that type.
 */
package com.garsarix.paysdk.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garsarix.paysdk.R;

class CardTypeItemClickListener implements AdapterView.OnItemClickListener {

    final PrepaidCardActivity activity;

    CardTypeItemClickListener(PrepaidCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedCardTypeIndex = position;
        activity.cardTypeAdapter.setSelectedIndex(position);
        // Index and name are stored together, and the name fills the formatted card_pay_notice
        // string.
        activity.selectedCardType = activity.cardTypes[position];
        String tip = activity.getResources().getString(R.string.card_pay_notice, activity.selectedCardType);
        activity.noticeText.setText(tip);
    }
}
