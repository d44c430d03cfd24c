// Stand-in for the Heepay (WeChat pay) plug-in, which can't be had here: it opens its stand-in pay
// screen for a result, and that screen answers that the user cancelled; no payment is made. The
// code calls it only when WeChat is installed, which the WeChat stand-in denies unless a test says
// otherwise.
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;

public final class HeepayPlugin {
    private static final int REQUEST_PAY = 11;

    private HeepayPlugin() {
    }

    /**
     * payInfo is ignored here, while the Heepay plug-in uses it to set up the payment.
     */
    public static void pay(Activity activity, String payInfo) {
        activity.startActivityForResult(new Intent(activity, HeepayPayActivity.class), REQUEST_PAY);
    }
}
