package com.garsarix.paysdk.ui.account;

/**
 * 手机号（账号）输入变化时，必填项都已填写才启用注册按钮。
 */
class PhoneNumberWatcher extends PasswordWatcher {

    PhoneNumberWatcher(RegisterFragment fragment) {
        super(fragment);
    }
}
