/*
 * Finishes registration from the message dialog shown after it. Both dialog outcomes complete the
 * registration on RegisterFragment before the activity closes.
 */
package com.garsarix.paysdk.ui.account;

import android.app.Dialog;

import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.ui.dialog.MessageDialogListener;
import com.garsarix.paysdk.util.UserUtils;

/**
 * 注册后的图文消息框：关闭或点击图片都完成注册并关闭界面，点击图片再按消息内容跳转。
 */
class RegisterMessageCallback implements MessageDialogListener {

    final RegisterFragment fragment;

    RegisterMessageCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(Dialog dialog, int messageType) {
        fragment.onRegisterSuccess();
        fragment.activity.finish();
    }

    @Override
    public void onConfirm(ImageTextMessageContent content) {
        fragment.onRegisterSuccess();
        fragment.activity.finish();
        // finish only schedules the closing, so the activity can still serve as the context for
        // the jump.
        UserUtils.jumpByContent(fragment.activity, content);
    }
}
