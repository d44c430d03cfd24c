package com.garsarix.paysdk.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入变化时，所在页面的必填项都已填写才启用提交按钮。绑定邮箱页和修改密码页共用。
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final BindingEmailFragment emailFragment;
    final ModifyPasswordFragment passwordFragment;

    VerifyCodeTextWatcher(BindingEmailFragment emailFragment) {
        this.emailFragment = emailFragment;
        this.passwordFragment = null;
    }

    VerifyCodeTextWatcher(ModifyPasswordFragment passwordFragment) {
        this.emailFragment = null;
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.emailFragment != null) {
            this.emailFragment.mBindingEmailAffirmBt.setEnabled(this.emailFragment.isInputFilled());
        } else {
            this.passwordFragment.confirmButton.setEnabled(this.passwordFragment.isInputFilled());
        }
    }
}
