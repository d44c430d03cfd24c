package com.garsarix.paysdk.ui.account;

/**
 * 手机号输入变化时，三项都已填写才启用重置按钮。
 */
class PhoneNumTextWatcher extends PhoneVerifyCodeTextWatcher {

    PhoneNumTextWatcher(RetrievePasswordPhoneFragment fragment) {
        super(fragment);
    }
}
