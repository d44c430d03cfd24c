package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 旧密码输入变化时，三项都已填写才启用确认按钮。
 */
class OldPasswordTextWatcher implements TextWatcher {
    final ModifyPasswordFragment fragment;

    OldPasswordTextWatcher(ModifyPasswordFragment fragment) {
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
        this.fragment.confirmButton.setEnabled(this.fragment.isInputFilled());
    }
}
