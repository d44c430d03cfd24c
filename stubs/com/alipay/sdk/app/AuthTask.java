// Stand-in for the Alipay sign-in SDK's AuthTask, which can't be had here: every auth answers
// "cancelled by the user" (status 6001) unless a test has set the next answer itself.
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {
    private static String nextResult;

    /**
     * The activity is ignored here; Alipay's AuthTask shows its sign-in screens over it.
     */
    public AuthTask(Activity activity) {
    }

    /**
     * For tests: the answer of the next auth call only.
     */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String auth(String authInfo, boolean showLoading) {
        synchronized (AuthTask.class) {
            String result = nextResult != null ? nextResult : PayTask.CANCELLED;
            nextResult = null;
            return result;
        }
    }
}
