package com.garsarix.paysdk.ui.account;

/**
 * 新密码输入变化时，三项都已填写才启用确认按钮。
 */
class NewPasswordTextWatcher extends VerifyCodeTextWatcher {

    NewPasswordTextWatcher(ModifyPasswordFragment fragment) {
        super(fragment);
    }
}
