/*
 * Turns a Qzone login result into a third-party login request. Both outcomes first dismiss the
 * fragment's loadingDialog. Success then shows the shared loading dialog and builds a
 * ThirdLoginInfo of auth type 6, carrying the openid as JSON and the target id stored by
 * QzoneAuthCallback.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.qzone.QzoneLoginListener;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QzoneLoginCallback implements QzoneLoginListener {

    final LoginFragment loginFragment;

    QzoneLoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onSuccess(String openId) {


        LogUtil2.errorWithCaller("QzoneLogin = onSuccess = " + openId);

        loginFragment.loadingDialog.dismiss();

        DialogUtil.showLoading(loginFragment.getActivity());

        ThirdLoginInfo qzoneInfo = new ThirdLoginInfo();
        qzoneInfo.setAuthType(6);
        qzoneInfo.setExtraInfo(loginFragment.qzoneTargetId);
        // Not marked for auto login; ThirdPartyLoginCallback passes this flag on when saving the
        // user locally.
        qzoneInfo.setAutoLogin(false);

        JSONObject object = new JSONObject();
        try {
            object.put("openid", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, openId "abc" gives the authInfo {"openid":"abc"}.
        qzoneInfo.setAuthInfo(object.toString());

        loginFragment.loginWithThirdParty(qzoneInfo);
    }

    @Override
    public void onFailure(String errorMessage) {


        loginFragment.loadingDialog.dismiss();

        LogUtil2.errorWithCaller("QzoneLogin = onFailure = " + errorMessage);
        ToastUtil.showToast(loginFragment.fragmentActivity, errorMessage);
    }
}
