/*
 * Sends a verification-code request when the get-code button is tapped. It reports event 101,
 * shows the loading dialog and fills a VerifyCodeRequest from the fragment's user info. It then
 * hands the request to ServerRequestSender with a GetCodeCallback that reacts to the reply.
 */
package com.garsarix.paysdk.ui.account;

import android.text.TextUtils;
import android.view.View;

import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DialogUtil;

class GetCodeClickListener implements View.OnClickListener {

    private static final String TAG = "UserCenterFragment";

    final ModifyPasswordFragment fragment;

    GetCodeClickListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTip("101");
        DialogUtil.showLoading(fragment.activity);
        VerifyCodeRequest request = new VerifyCodeRequest();
        String userName;
        // The code goes to the mobile number when one is set and to the email otherwise; with
        // neither, the account is whatever getEmail returns.
        if (TextUtils.isEmpty(fragment.userInfo.getMobile())){
            userName = fragment.userInfo.getEmail();
        }else{
            userName = fragment.userInfo.getMobile();
        }
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug(TAG, "UserCenterFragment : setListenerForViews() : phoneNum or email is " + userName);
        }
        request.setAccount(userName);
        request.setType(5);
        request.setLoginName(fragment.userInfo.getLoginName());
        request.setToken(fragment.userInfo.getToken());
        ServerRequestSender sender = ServerRequestSender.getInstance();
        // fragment.callback is the FilterChain given through setCallback, passed on as is.
        sender.sendRequest(fragment.activity, request, new GetCodeCallback(this), fragment.callback);
    }
}
