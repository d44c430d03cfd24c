// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

/**
 * What the game asks to pay: unitPrice in fen, times defaultCount.
 */
public class PayInfo {
    public String itemName;
    public int unitPrice;
    public int defaultCount;
    public boolean isCharge;
    public PayCallback payCallback;

    public interface PayCallback {
        void onSuccess(String result);

        void onFailed(String result);
    }
}
