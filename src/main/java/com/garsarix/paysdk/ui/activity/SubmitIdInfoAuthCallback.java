/*
 * Handles the reply to an ID-information submission for SubmitIDInfoActivity, and both outcomes
 * dismiss the loading dialog first. A return_code of 1000 sets RESULT_OK with KEY_AUTH_RESULT set
 * to 1 and finishes the activity. Any other code, and any network failure, only shows a toast.
 */
package com.garsarix.paysdk.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitIdInfoAuthCallback implements TextCallback{

    final SubmitIDInfoActivity activity;
    /**
     * Created in the constructor and used as the data intent passed to setResult when the check
     * succeeds.
     */
    Intent resultIntent;

    SubmitIdInfoAuthCallback(SubmitIDInfoActivity activity) {
        this.activity = activity;
        resultIntent = new Intent();
    }

    @Override
    public void onFailure(int errorcode, String errorMessage) {
        DialogUtil.dismissLoading();
        LogUtil2.errorWithCaller("认证失败 : errorcode = " + errorcode + " , errorMessage = " + errorMessage);
        ToastUtil.showToast(activity.context, errorMessage);
    }

    @Override
    public void onSuccess(String responseInfo) {
        DialogUtil.dismissLoading();
        JSONObject jo;
        try {
            jo = new JSONObject(responseInfo);
            // optInt returns 0 when return_code is absent, which falls to the default branch. That
            // branch toasts error_message, which is an empty string if that field is absent too.
            int code = jo.optInt("return_code");
            switch (code) {
                case 1000:
                    LogUtil2.errorWithCaller("认证成功 ：" + responseInfo);
                    resultIntent.putExtra("KEY_AUTH_RESULT", 1);
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                    break;
                default:
                    ToastUtil.showToast(activity.context, jo.optString("error_message"));
                    break;
            }
        } catch (JSONException e) {
            // If the body is not valid JSON, the error is only printed and the user sees no toast.
            e.printStackTrace();
        }
    }
}
