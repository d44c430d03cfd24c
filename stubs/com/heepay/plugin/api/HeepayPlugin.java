// Stand-in for the Heepay (WeChat pay) plug-in, which can't be had here: no payment is made. The
// code calls it only when WeChat is installed, which the WeChat stand-in always denies.
package com.heepay.plugin.api;

import android.app.Activity;

public final class HeepayPlugin {
    private HeepayPlugin() {
    }

    public static void pay(Activity activity, String payInfo) {
    }
}
