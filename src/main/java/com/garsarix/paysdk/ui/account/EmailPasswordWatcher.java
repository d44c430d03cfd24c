package com.garsarix.paysdk.ui.account;

/**
 * 新密码输入变化时，三项都已填写才启用重置按钮。
 */
class EmailPasswordWatcher extends EmailAddressWatcher {

    EmailPasswordWatcher(RetrievePasswordFragment fragment) {
        super(fragment);
    }
}
