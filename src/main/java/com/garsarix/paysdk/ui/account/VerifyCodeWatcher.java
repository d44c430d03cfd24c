package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入变化时，必填项都已填写才启用注册按钮。
 */
class VerifyCodeWatcher implements TextWatcher {
    final RegisterFragment fragment;

    VerifyCodeWatcher(RegisterFragment fragment) {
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
        this.fragment.affirmBt.setEnabled(this.fragment.canSubmit());
    }
}
