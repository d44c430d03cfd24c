/*
 * Applies the result of a rebate lookup to a RechargeFragment by writing directly into its view
 * and list fields. onRebateInfo shows or hides the activity and back-card sections depending on
 * which parts of the RebateInfo are present. When neither part is present, it falls back to the
 * default price list. It then resets the selection and the custom amount. Both callbacks end with
 * the pay button enabled and the progress hidden, so the fragment is expected to disable the
 * button and show progress before the request starts.
 */
package com.garsarix.paysdk.payment;

import android.text.TextUtils;
import android.view.View;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.RebateInfo;

class RebateUpdateCallback implements RebateCallback {
    final RechargeFragment fragment;

    RebateUpdateCallback(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRebateInfo(RebateInfo rebateInfo) {
        // A null result means there is no rebate data: the fragment restores its default state and
        // the rest of the method is skipped.
        if (rebateInfo == null) {
            fragment.showDefaultState();
            fragment.hideProgress();

            fragment.goButton.setEnabled(true);
            return;
        }
        // Kept on the fragment so the result can be used after this callback returns.
        fragment.rebateInfo = rebateInfo;
        if (rebateInfo.getActivity() == null) {
            fragment.rebateLayout.setVisibility(View.GONE);
        } else {
            fragment.rebateLayout.setVisibility(View.VISIBLE);

            fragment.rebateTitleText.setText(rebateInfo.getActivity().getTitle());
            fragment.rebateContentText.setText(rebateInfo.getActivity().getDescription());

            String vipMessage = rebateInfo.getActivity().getVipMessage();
            if (TextUtils.isEmpty(vipMessage)) {
                fragment.rebateVipMsg.setVisibility(View.GONE);
            } else {
                fragment.rebateVipMsg.setVisibility(View.VISIBLE);
                fragment.rebateVipMsg.setText(vipMessage);
            }
        }
        if (rebateInfo.getCard() == null) {
            fragment.backCardLayout.setVisibility(View.GONE);
        } else {
            fragment.backCardLayout.setVisibility(View.VISIBLE);
            fragment.backCardTitle.setText(rebateInfo.getCard().getTitle());
            fragment.backCardContent.setText(rebateInfo.getCard().getDescription());
            // The count is passed as a string argument to the format resource, e.g. a count of 3
            // fills the placeholder with "3".
            fragment.backCardCount.setText(fragment.getString(R.string.recharge_back_card_count, "" + rebateInfo.getCard().getCount()));
        }
        if ((rebateInfo.getActivity() != null) || (rebateInfo.getCard() != null)) {
            fragment.rebateTitle.setVisibility(View.VISIBLE);
        }

        //添加默认的金额列表
        if (rebateInfo.getActivity() == null && rebateInfo.getCard() == null) {
            // With neither an activity nor a card, the price grid is rebuilt from the default
            // price list, replacing any earlier entries. The rebate heading is hidden again in
            // case an earlier result had made it visible.
            if (fragment.cardList != null && !fragment.cardList.isEmpty()) {
                fragment.cardList.clear();
            }
            fragment.cardList.addAll(fragment.parsePriceList(rebateInfo.getDefaultPrice()));
            fragment.cardAdapter.notifyDataSetChanged();

            fragment.rebateTitle.setVisibility(View.GONE);
        }
        // Runs on every non-null result, even when no back card is shown; selectDefaultPrice then
        // picks the preselected amount and the custom amount field is emptied.
        fragment.backCardCheckbox.setChecked(true);
        fragment.selectDefaultPrice();

        fragment.goButton.setEnabled(true);

        fragment.customMoneyEdit.setText(null);
        fragment.cardAdapter.notifyDataSetChanged();

        fragment.hideProgress();
    }

    @Override
    public void onRebateFailed(RebateInfo info) {
        // Failure leaves the rebate views as they were; only the progress, propId (reset to 0) and
        // the pay button change.
        fragment.hideProgress();
        fragment.propId = 0;
        fragment.goButton.setEnabled(true);
    }
}
