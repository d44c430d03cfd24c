/*
 * Applies the result of a rebate lookup to RechargeFragment, hiding the progress indicator on
 * every path. A null info or a failure resets propId to 0 and re-enables goButton. When info has a
 * card, its title, description and count fill the back-card layout, its ActPrice list replaces
 * owner.cardList, and the card adapter is refreshed. Then, with an empty custom amount field, the
 * card at owner.selectedIndex is shown and goButton is enabled; otherwise calculateCustom runs.
 */
package com.garsarix.paysdk.payment;

import android.text.TextUtils;
import android.view.View;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ActPrice;
import com.garsarix.paysdk.databean.RebateInfo;

/**
 * 获取返利数据回调
 */

class RebateInfoCallback implements RebateCallback {

    final RechargeFragment owner;

    RebateInfoCallback(RechargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRebateInfo(RebateInfo info) {
        owner.hideProgress();

        if (info == null) {
            owner.propId = 0;
            owner.goButton.setEnabled(true);
            return;
        }

        // info is stored even when it has no card, so rebateInfo is set on every non-null reply.
        owner.rebateInfo = info;

        if (info.getCard() == null) {
            owner.backCardLayout.setVisibility(View.GONE);
            owner.goButton.setEnabled(true);
            return;
        }

        owner.backCardLayout.setVisibility(View.VISIBLE);
        
        owner.backCardTitle.setText(info.getCard().getTitle());
        owner.backCardContent.setText(info.getCard().getDescription());
        owner.backCardCount.setText(owner.getString(R.string.recharge_back_card_count, "" + info.getCard().getCount()));
        
        // clear is skipped only for an empty list; cardList must not be null, because addAll below
        // runs in every case.
        if (owner.cardList != null && !owner.cardList.isEmpty()) {
            owner.cardList.clear();
        }

        owner.cardList.addAll(info.getCard().getActPriceList());

        owner.cardAdapter.notifyDataSetChanged();
        
        // With no custom amount, the card at the current selectedIndex is shown. A custom amount
        // is calculated as the calculate button does.
        if (TextUtils.isEmpty(owner.getInputText(owner.customMoneyEdit))) {
            if (owner.cardAdapter.getCount() > 0) {
                // owner.selectedIndex must be within the new card list; the count check only rules
                // out an empty list.
                owner.selectedPrice = (ActPrice) owner.cardList.get(owner.selectedIndex);
                owner.showPrice(owner.selectedPrice);
                owner.goButton.setEnabled(true);
            }
        }else {
            owner.calculateCustom();
        }
    }

    @Override
    public void onRebateFailed(RebateInfo info) {
        owner.hideProgress();
        owner.propId = 0;
        owner.goButton.setEnabled(true);
    }
}
