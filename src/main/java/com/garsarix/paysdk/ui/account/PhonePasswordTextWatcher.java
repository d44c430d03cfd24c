package com.garsarix.paysdk.ui.account;

/**
 * 新密码输入变化时，三项都已填写才启用重置按钮。
 */
class PhonePasswordTextWatcher extends PhoneVerifyCodeTextWatcher {

    PhonePasswordTextWatcher(RetrievePasswordPhoneFragment fragment) {
        super(fragment);
    }
}
