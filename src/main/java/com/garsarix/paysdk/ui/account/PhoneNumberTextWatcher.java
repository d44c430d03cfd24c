package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入变化时，手机号和验证码都已填写才启用绑定按钮。
 */
class PhoneNumberTextWatcher implements TextWatcher {
    final BindingPhoneFragment fragment;

    PhoneNumberTextWatcher(BindingPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.submitButton.setEnabled(this.fragment.isInputValid());
    }
}
