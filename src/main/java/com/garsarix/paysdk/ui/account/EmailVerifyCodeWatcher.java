package com.garsarix.paysdk.ui.account;

/**
 * 验证码输入变化时，三项都已填写才启用重置按钮。
 */
class EmailVerifyCodeWatcher extends EmailAddressWatcher {

    EmailVerifyCodeWatcher(RetrievePasswordFragment fragment) {
        super(fragment);
    }
}
