// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

/**
 * Where the host keeps its bundled config resources.
 */
public final class IR {
    private IR() {
    }

    public static String Base() {
        return "/";
    }
}
