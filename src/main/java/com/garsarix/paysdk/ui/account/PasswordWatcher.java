package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码输入变化时，必填项都已填写才启用注册按钮。
 */
class PasswordWatcher implements TextWatcher {
    final RegisterFragment fragment;

    PasswordWatcher(RegisterFragment fragment) {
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
