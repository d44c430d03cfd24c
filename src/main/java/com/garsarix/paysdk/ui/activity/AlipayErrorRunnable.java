/*
 * Shows a toast on the real-name auth activity for a failed Alipay login. The message comes from a
 * server result code, or from a result status when that code is empty. As a Runnable it only reads
 * the activity's context and the two strings captured at construction.
 */
package com.garsarix.paysdk.ui.activity;

import android.text.TextUtils;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.ToastUtil;

class AlipayErrorRunnable implements Runnable {

    final RealNameAuthActivity activity;
    final String resultCode;
    final String resultStatus;

    AlipayErrorRunnable(RealNameAuthActivity activity, String resultCode, String resultStatus) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.resultStatus = resultStatus;
    }

    @Override
    public void run() {
        // resultCode takes precedence: when it is non-empty, it is the only value checked, even if
        // resultStatus is also set.
        if (!TextUtils.isEmpty(resultCode)) {
            switch (resultCode) {
                case "202":
                    ToastUtil.showToastRes(activity.context, R.string.user_login_alipay_system_exception);
                    break;
                case "713":
                    ToastUtil.showToastRes(activity.context, R.string.user_login_alipay_not_convert_openid);
                    break;
                case "1005":
                    ToastUtil.showToastRes(activity.context, R.string.user_login_alipay_account_freeze);
                    break;
                // Codes other than the three listed show no toast, and the status is not checked
                // as a fallback.
                default:
                    break;
            }
        } else {
            switch (resultStatus) {
                case "6002":
                    ToastUtil.showToastRes(activity.context, R.string.user_login_alipay_connection_error);
                    break;
                case "6001":
                    ToastUtil.showToastRes(activity.context, R.string.user_login_alipay_user_cancel);
                    break;
                case "4000":
                    ToastUtil.showToastRes(activity.context, R.string.user_login_alipay_request_system_exception);
                    break;
                // Unlisted status values show no toast.
                default:
                    break;
            }
        }
    }
}
