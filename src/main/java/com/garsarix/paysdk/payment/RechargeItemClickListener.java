/*
 * Handles a tap on a grid card for RechargeFragment. It leaves custom entry and hides the
 * keyboard, then makes the tapped position the selection in both the fragment and its adapter and
 * shows that card's amounts. The position indexes cardList directly, so the adapter must show that
 * list in the same order.
 */
package com.garsarix.paysdk.payment;

import android.view.View;
import android.widget.AdapterView;

import com.garsarix.paysdk.databean.ActPrice;
import com.garsarix.paysdk.util.InputUtil;

class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeFragment fragment;

    RechargeItemClickListener(RechargeFragment rechargeFragment) {
        this.fragment = rechargeFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.hideCustomInput();
        InputUtil.hideKeyboard(this.fragment.customMoneyEdit, this.fragment.activity);
        this.fragment.selectedIndex = position;
        this.fragment.cardAdapter.setSelectedIndex(position);
        this.fragment.selectedPrice = (ActPrice) this.fragment.cardList.get(this.fragment.selectedIndex);
        this.fragment.showPrice(this.fragment.selectedPrice);
    }
}
