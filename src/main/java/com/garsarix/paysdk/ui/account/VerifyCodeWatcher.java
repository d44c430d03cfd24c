package com.garsarix.paysdk.ui.account;

/**
 * 验证码输入变化时，必填项都已填写才启用注册按钮。
 */
class VerifyCodeWatcher extends PasswordWatcher {

    VerifyCodeWatcher(RegisterFragment fragment) {
        super(fragment);
    }
}
