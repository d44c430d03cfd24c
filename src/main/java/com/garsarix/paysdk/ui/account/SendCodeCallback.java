/*
 * Handles the reply to the register screen's verification-code request. A network failure or an
 * unparseable reply dismisses loading and shows a fixed failure toast. Code 1000 starts the
 * countdown on the UI thread and shows a success string, and any other code shows the server's
 * message.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ResultParser;
import com.garsarix.paysdk.util.ToastUtil;

import org.json.JSONException;

class SendCodeCallback implements TextCallback {
    final RegisterFragment owner;


    SendCodeCallback(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        LogUtil2.logDebug("手机注册下发验证码请求网络失败：errorCode = " + errorCode + "\nerrorMessage = " + errorMessage);
        LogUtil2.debugWithCaller("errorCode = " + errorCode + "\nerrorMessage = " + errorMessage);
        owner.dismissLoading();
        ToastUtil.show(owner.activity, R.string.get_check_code_fail_hint);
    }

    @Override
    public void onSuccess(String response) {
        // Stays null when parsing throws, which sends control to the failure branch below.
        ResponseResult responseResult = null;
        try {
            responseResult = ResultParser.parseResult(owner.activity, response);
        } catch (JSONException e) {
            LogUtil2.logError(e.getMessage());
            LogUtil2.errorWithThrowable("手机注册下发验证码请求", e);
        }
        if (responseResult == null) {
            owner.dismissLoading();
            ToastUtil.show(owner.activity, R.string.get_check_code_fail_hint);
            return;
        }
        String message;
        if (responseResult.getCode() == 1000) {
            LogUtil2.debugWithCaller("手机注册下发验证码成功");
            message = owner.activity.getString(R.string.get_check_code_success_hint);
            // Only a successful send starts the countdown; a business failure leaves the button
            // enabled for another try.
            owner.startCountDownOnUi();
        } else {
            message = responseResult.getMessage();
            LogUtil2.debugWithCaller("手机注册下发验证码业务失败：" + message);
        }
        // Loading is dismissed in both branches before the toast.
        owner.dismissLoading();
        ToastUtil.showMessage(owner.activity, message);
    }
}
