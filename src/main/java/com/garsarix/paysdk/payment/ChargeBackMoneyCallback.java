/*
 * Handles the reply to a rebate lookup for a custom recharge amount and writes the result back
 * into the RechargeFragment that asked for it. Every path hides the progress indicator, re-enables
 * goButton and clears focus from customMoneyEdit. A failed call or unparseable JSON shows the
 * amount with a rebate of 0. A reply with return_code 1000 stores the first entry of
 * charge_back_money_list as the fragment's backAmount.
 */
package com.garsarix.paysdk.payment;

import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取返利回调
 */

class ChargeBackMoneyCallback implements TextCallback {

    final RechargeFragment owner;
    /** 充值金额 */
    final double amount;

    ChargeBackMoneyCallback(RechargeFragment owner, double amount) {
        this.owner = owner;
        this.amount = amount;
    }

    @Override
    public void onFailure(int returnCode, String errorMsg) {
        owner.hideProgress();
        owner.setCustomPrice(amount, 0);
        owner.goButton.setEnabled(true);
        owner.customMoneyEdit.clearFocus();
    }

    @Override
    public void onSuccess(String result) {
        owner.hideProgress();
        try {
            JSONObject json = new JSONObject(result);
            JSONObject resultJson = json.optJSONObject("result");
            
            // For any other return code, the displayed price and the fragment's amounts are left
            // as they were; only the button and focus are reset below.
            if (1000 == json.optInt("return_code")) {
                JSONArray backMoneyArray = resultJson.optJSONArray("charge_back_money_list");
                // Only index 0 is read, and optDouble returns NaN when that entry is missing or
                // not a number.
                owner.backAmount = backMoneyArray.optDouble(0);
                owner.rechargeAmount = amount;

                owner.setCustomPrice(owner.rechargeAmount, owner.backAmount);
            }
        } catch (JSONException e) {
            ToastUtil.showToast(owner.activity, "Json解析异常");
            owner.setCustomPrice(amount, 0);
            owner.goButton.setEnabled(true);
            owner.customMoneyEdit.clearFocus();
        }

        // These lines run after both the success path and the catch block, so they repeat the
        // catch block's own calls.
        owner.goButton.setEnabled(true);
        owner.customMoneyEdit.clearFocus();
    }
}
