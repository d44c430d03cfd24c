package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 邮箱输入变化时，邮箱和验证码都已填写才启用绑定按钮。
 */
class EmailTextWatcher implements TextWatcher {
    final BindingEmailFragment fragment;

    EmailTextWatcher(BindingEmailFragment fragment) {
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
        this.fragment.mBindingEmailAffirmBt.setEnabled(this.fragment.isInputFilled());
    }
}
