package com.garsarix.paysdk.ui.account;

/**
 * 密码输入变化时，账号和密码都已填写才启用登录按钮。
 */
class PasswordTextWatcher extends AccountTextWatcher {

    PasswordTextWatcher(LoginFragment fragment) {
        super(fragment);
    }
}
