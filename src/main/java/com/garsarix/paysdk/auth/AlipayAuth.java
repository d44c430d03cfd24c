/*
 * Runs an Alipay login authorization in two stages. requestAuthInfo asks the server for an auth
 * string, and AuthInfoCallback passes a successful one to startAuth. AuthTaskRunnable then runs
 * the authorization on a new thread and reports the outcome to the listener. setListener must be
 * called before the authorization finishes, because the runnable calls the listener without a null
 * check.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.network.params.account.AuthInfoRequest;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.ToastUtil;

public class AlipayAuth {
    Activity activity;
    AuthListener listener;
    private FilterChain request;

    public AlipayAuth(Activity activity, FilterChain request) {
        this.activity = activity;
        this.request = request;
    }

    void showError(int stateCode, String errorMsg) {
        ToastUtil.showToast(this.activity, errorMsg);
        ErrorInfoBean errorInfo = new ErrorInfoBean();
        errorInfo.setStateCode(stateCode);
        errorInfo.setErrorMessage(errorMsg);
    }

    /**
     * The AuthTask call returns only once the authorization has a result, so it runs on its own
     * thread instead of the caller's.
     */
    void startAuth(String authInfo, boolean autoLogin) {
        Runnable authTask = new AuthTaskRunnable(this, authInfo, autoLogin);
        Thread runnable = new Thread(authTask);
        runnable.start();
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public void requestAuthInfo(boolean autoLogin) {
        AuthInfoRequest authInfoRequest = new AuthInfoRequest();
        authInfoRequest.setType(1);
        ServerRequestSender sender = ServerRequestSender.getInstance();
        TextCallback callback = new AuthInfoCallback(this, autoLogin);
        sender.sendRequest(this.activity, authInfoRequest, callback, this.request);
    }
}
