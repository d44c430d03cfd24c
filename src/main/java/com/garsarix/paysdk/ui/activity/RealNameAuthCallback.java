/*
 * Processes the server reply to a real-name verification request. A return_code of 1000 marks the
 * session user as certified and sets authSuccess on the activity. It also gives the toolbar a back
 * icon wired to backClickListener. Any other code, or a transport failure, calls onAuthFailed and
 * shows the error text. The success, rejection and transport-failure paths each dismiss the
 * loading dialog.
 */
package com.garsarix.paysdk.ui.activity;

import com.garsarix.paysdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ToastUtil;

class RealNameAuthCallback implements TextCallback {

    final RealNameAuthActivity activity;

    RealNameAuthCallback(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil2.errorWithCaller("认证失败 : errorcode = " + errorNo + " , errorMessage = " + strMsg);
        activity.onAuthFailed();
        ToastUtil.showToast(activity.context, strMsg);
        DialogUtil.dismissLoading();
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jo = new JSONObject(content);
            // optInt yields 0 when return_code is absent, so that reply takes the default failure
            // branch.
            int retCode = jo.optInt("return_code");
            switch (retCode) {
                case 1000:
                    LogUtil2.errorWithCaller("认证成功 ：" + content);
                    activity.onAuthSucceeded();
                    UserSession.getUserInfo().setCertified(true);
                    DialogUtil.dismissLoading();
                    // RealNameAuthClickListener checks this flag before it will close the
                    // activity.
                    activity.authSuccess = true;
                    activity.toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
                    // The back navigation is attached only after success, so it appears once
                    // verification has passed.
                    activity.toolbar.setNavigationOnClickListener(activity.backClickListener);
                    break;
                default:
                    activity.onAuthFailed();
                    ToastUtil.showToast(activity.context, jo.optString("error_message"));
                    DialogUtil.dismissLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
