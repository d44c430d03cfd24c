package com.garsarix.paysdk.ui.account;

/**
 * 邮箱输入变化时，邮箱和验证码都已填写才启用绑定按钮。
 */
class EmailTextWatcher extends VerifyCodeTextWatcher {

    EmailTextWatcher(BindingEmailFragment fragment) {
        super(fragment);
    }
}
