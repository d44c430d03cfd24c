// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

/**
 * Answer of Charger.createOrder.
 */
public interface DoAfter {
    void afterFailed(String tag, Exception e);

    void afterSuccess(SFOrder order);
}
