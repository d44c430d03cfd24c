// Stand-in for the Heepay (WeChat pay) plug-in, which can't be had here: no payment is made, and
// the order stays unpaid. The code calls it only when WeChat is installed, which the WeChat
// stand-in denies unless a test says otherwise; a test can read what it was handed.
package com.heepay.plugin.api;

import android.app.Activity;

public final class HeepayPlugin {
    private static volatile String lastPayInfo;

    private HeepayPlugin() {
    }

    public static void pay(Activity activity, String payInfo) {
        lastPayInfo = payInfo;
    }

    /** For tests: the pay info of the last call, or null. */
    public static String lastPayInfo() {
        return lastPayInfo;
    }
}
