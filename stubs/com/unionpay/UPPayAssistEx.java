// Stand-in for the UnionPay SDK's UPPayAssistEx, which can't be had here: it opens the given pay
// activity for a result, and the stand-in PayActivity answers that the user cancelled.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    private static final int REQUEST_PAY = 10;

    private UPPayAssistEx() {
    }

    /**
     * spId, sysProvider, tn and mode are ignored, while the UnionPay SDK uses them to pay the
     * order tn names.
     */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, payActivity), REQUEST_PAY);
        return 0;
    }
}
