/*
 * Handles the text response of the fragment's PayListRequest and feeds the voucher data back to
 * it; the voucher view is refreshed after every outcome, including failures and bad JSON.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class PayCenterRequestCallback implements TextCallback {

    final PayCenterFragment payFragment;

    PayCenterRequestCallback(PayCenterFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    public void onFailure(int errResId, String msg) {
        AppLogger.logDebug("PayFragment", msg);
        payFragment.refreshVoucherView();
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject entireObject = new JSONObject(result);
            String resultValue = entireObject.optString("result");
            // The result field holds JSON as a string, so it is parsed a second time before the
            // voucher fields are read.
            JSONObject resultJson = new JSONObject(resultValue);
            payFragment.parseVoucherCount(resultJson);
            payFragment.parseVoucherList(resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            payFragment.refreshVoucherView();
        }
    }
}
