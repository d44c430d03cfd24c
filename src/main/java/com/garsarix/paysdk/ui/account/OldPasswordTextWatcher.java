package com.garsarix.paysdk.ui.account;

/**
 * 旧密码输入变化时，三项都已填写才启用确认按钮。
 */
class OldPasswordTextWatcher extends VerifyCodeTextWatcher {

    OldPasswordTextWatcher(ModifyPasswordFragment fragment) {
        super(fragment);
    }
}
