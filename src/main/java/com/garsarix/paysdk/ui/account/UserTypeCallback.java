/*
 * Answers the two buttons of the post-login security dialog through LoginFragment's methods and
 * its interactionListener.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.ui.dialog.SecurityDialogListener;

/**
 * 登录后的安全提示框：两个按钮都先回调登录成功。确认去安全中心（宿主的 6034），取消则直接关闭登录界面。
 */
class UserTypeCallback implements SecurityDialogListener {

    final LoginFragment fragment;

    UserTypeCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClick() {
        fragment.onLoginSucceeded();
        // The activity is not finished on this path; the host handles 6034 and 6000.
        fragment.interactionListener.onDataReceived(6034, 6000);
    }

    @Override
    public void onNegativeClick() {
        fragment.onLoginSucceeded();
        fragment.finishActivity();
    }
}
