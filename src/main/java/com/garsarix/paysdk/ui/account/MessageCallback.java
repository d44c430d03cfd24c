/*
 * Both paths report login success before the activity finishes. onConfirm calls finishActivity
 * first and only then jumps by the content through fragmentActivity.
 */
package com.garsarix.paysdk.ui.account;

import android.app.Dialog;

import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.ui.dialog.MessageDialogListener;
import com.garsarix.paysdk.util.UserUtils;

/**
 * 登录后的图文消息框：关闭或点击图片都回调登录成功并关闭登录界面，点击图片再按消息内容跳转。
 */
class MessageCallback implements MessageDialogListener {

    final LoginFragment fragment;

    MessageCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(Dialog dialog, int messageType) {
        fragment.onLoginSucceeded();
        fragment.finishActivity();
    }

    @Override
    public void onConfirm(ImageTextMessageContent content) {
        fragment.onLoginSucceeded();
        fragment.finishActivity();
        UserUtils.jumpByContent(fragment.fragmentActivity, content);
    }
}
