package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入变化时，所在页面的必填项都已填写才启用提交按钮。找回密码（手机）页和绑定手机页共用。
 */
class PhoneVerifyCodeTextWatcher implements TextWatcher {
    final RetrievePasswordPhoneFragment fragment;
    final BindingPhoneFragment bindingFragment;

    PhoneVerifyCodeTextWatcher(RetrievePasswordPhoneFragment fragment) {
        this.fragment = fragment;
        this.bindingFragment = null;
    }

    PhoneVerifyCodeTextWatcher(BindingPhoneFragment bindingFragment) {
        this.fragment = null;
        this.bindingFragment = bindingFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.fragment != null) {
            this.fragment.resetButton.setEnabled(this.fragment.isInputValid());
        } else {
            this.bindingFragment.submitButton.setEnabled(this.bindingFragment.isInputValid());
        }
    }
}
