package com.garsarix.paysdk.ui.account;

/**
 * 手机号输入变化时，手机号和验证码都已填写才启用绑定按钮。
 */
class PhoneNumberTextWatcher extends PhoneVerifyCodeTextWatcher {

    PhoneNumberTextWatcher(BindingPhoneFragment fragment) {
        super(fragment);
    }
}
