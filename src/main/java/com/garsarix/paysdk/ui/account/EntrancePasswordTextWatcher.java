package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码输入变化时，填写了密码才启用确认按钮。
 */
class EntrancePasswordTextWatcher implements TextWatcher {
    final SecurityCenterEntranceFragment fragment;

    EntrancePasswordTextWatcher(SecurityCenterEntranceFragment fragment) {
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
        this.fragment.confirmButton.setEnabled(!"".equals(s.toString().trim()));
    }
}
