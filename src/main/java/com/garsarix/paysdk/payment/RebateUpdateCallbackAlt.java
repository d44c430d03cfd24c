/*
 * Follows the same callback flow as RebateUpdateCallback, with three differences. An available
 * activity checks rebateCheckbox, sets actType to 3 and hands the texts to the fragment's
 * showRebateInfo. The back-card checkbox is checked only when a card comes without an activity. A
 * failure restores the fragment's default state instead of resetting propId. The pay button is
 * enabled and progress hidden on every path.
 */
package com.garsarix.paysdk.payment;

import android.view.View;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.RebateInfo;

class RebateUpdateCallbackAlt implements RebateCallback {
    final RechargeFragment fragment;

    RebateUpdateCallbackAlt(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRebateInfo(RebateInfo rebateInfo) {
        if (rebateInfo == null) {
            fragment.showDefaultState();
            fragment.hideProgress();

            fragment.goButton.setEnabled(true);
            return;
        }
        fragment.rebateInfo = rebateInfo;

        if (rebateInfo.getActivity() == null) {
            fragment.rebateLayout.setVisibility(View.GONE);
        } else {
            fragment.rebateLayout.setVisibility(View.VISIBLE);

            // The activity takes the rebate selection by default; showRebateInfo fills the texts
            // that the other callback sets inline.
            fragment.rebateCheckbox.setChecked(true);
            fragment.actType = 3;
            fragment.showRebateInfo(rebateInfo);
        }
        if (rebateInfo.getCard() == null) {
            fragment.backCardLayout.setVisibility(View.GONE);
        } else {
            fragment.backCardLayout.setVisibility(View.VISIBLE);
            fragment.backCardTitle.setText(rebateInfo.getCard().getTitle());
            fragment.backCardContent.setText(rebateInfo.getCard().getDescription());
            fragment.backCardCount.setText(fragment.getString(R.string.recharge_back_card_count, "" + rebateInfo.getCard().getCount()));
        }
        if ((rebateInfo.getActivity() != null) || (rebateInfo.getCard() != null)) {
            fragment.rebateTitle.setVisibility(View.VISIBLE);
        }

        //添加默认的金额列表
        if (rebateInfo.getActivity() == null && rebateInfo.getCard() == null) {
            // Neither section is present here: the price grid is reloaded from the default prices
            // and the heading is hidden.
            if (fragment.cardList != null && !fragment.cardList.isEmpty()) {
                fragment.cardList.clear();
            }
            fragment.cardList.addAll(fragment.parsePriceList(rebateInfo.getDefaultPrice()));
            fragment.cardAdapter.notifyDataSetChanged();

            fragment.rebateTitle.setVisibility(View.GONE);
        }
        // Case by case: with an activity only, or both, the back-card checkbox is left untouched.
        // A card only checks it. Neither leaves it untouched.
        if ((rebateInfo.getActivity() == null) && (rebateInfo.getCard() != null)) {
            fragment.backCardCheckbox.setChecked(true);
        }
        fragment.selectDefaultPrice();

        fragment.goButton.setEnabled(true);

        fragment.customMoneyEdit.setText(null);
        fragment.cardAdapter.notifyDataSetChanged();

        fragment.hideProgress();
    }

    @Override
    public void onRebateFailed(RebateInfo info) {
        // Unlike RebateUpdateCallback, a failure resets the views to the default state.
        fragment.showDefaultState();

        fragment.goButton.setEnabled(true);
        fragment.hideProgress();
    }
}
