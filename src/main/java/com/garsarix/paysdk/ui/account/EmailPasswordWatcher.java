package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 新密码输入变化时，三项都已填写才启用重置按钮。
 */
class EmailPasswordWatcher implements TextWatcher {
    final RetrievePasswordFragment fragment;

    EmailPasswordWatcher(RetrievePasswordFragment fragment) {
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
        this.fragment.resetBt.setEnabled(this.fragment.canSubmit());
    }
}
