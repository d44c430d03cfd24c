// Stand-in for the Alipay pay SDK's PayTask, which can't be had here: no payment is made, every pay
// answers "cancelled by the user" (status 6001) unless a test has set the next answer itself.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    private static String nextResult;

    /**
     * The activity is ignored here; Alipay's PayTask shows its payment screens over it.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests: the answer of the next pay call only, e.g. "resultStatus={9000};memo={};result={}".
     */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : CANCELLED;
            nextResult = null;
            return result;
        }
    }
}
