/*
 * Handles verify replies for a submitted recharge for RechargeManager. verify_result 0 posts
 * message 1007 to the owner's handler one second later, up to three times, and the next pending
 * reply reports 4001. A result of 1 calls notifyPaid, and 2 reports 4005. Any other value does
 * nothing.
 */
package com.garsarix.paysdk.payment;

import com.garsarix.paysdk.network.client.TextCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值轮询申请
 */
class VerifyPollCallback implements TextCallback {

    final RechargeManager owner;
    /**
     * Counts polls where verify_result was 0. Reset on every final outcome.
     */
    int retryCount;

    VerifyPollCallback(RechargeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        owner.onFailure(errorCode, message);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject dataObject = json.getJSONObject("result");
            // A missing verify_result reads as 0, so it is treated as still pending and counts
            // toward the retries.
            int verifyResult = dataObject.optInt("verify_result");
            handleVerifyResult(verifyResult);
        } catch (JSONException e) {
            e.printStackTrace();
            // This path and onFailure leave retryCount unchanged, so the next verify reply keeps
            // counting from its current value.
            owner.onFailure(4001, "稍后查询!");
        }
    }

    private void handleVerifyResult(int verifyResult) {
        if (verifyResult == 0) {
            // Trace: three pending replies raise retryCount from 0 to 3, each posting a delayed
            // 1007. A fourth pending reply finds 3, resets the count to 0 and fails with 4001.
            if (retryCount < 3) {
                retryCount++;
                owner.handler.sendEmptyMessageDelayed(1007, 1000L);
            } else {
                retryCount = 0;
                owner.onFailure(4001, "稍后查询!");
            }
        } else if (verifyResult == 1) {
            retryCount = 0;
            owner.notifyPaid();
        } else if (verifyResult == 2) {
            retryCount = 0;
            owner.onFailure(4005, "订单不存在!");
        }
    }
}
