// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

/**
 * The host's decoder of its hidden config data. That data is not decoded here: the answer is
 * null, so a reader of such data ends in its own error path (ConfigReader keeps environment 0).
 */
public final class IBH {
    private IBH() {
    }

    public static byte[] decodeXorVB1(byte[] data, int key) {
        return null;
    }
}
