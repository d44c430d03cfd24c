/*
 * Watches the custom amount field of a RechargeFragment. Once the user has emptied the field while
 * it is editable, it resets the fragment's rebate, obtain and pay labels to zero; the other two
 * TextWatcher hooks do nothing.
 */
package com.garsarix.paysdk.payment;

import android.text.Editable;
import android.text.TextWatcher;

class CustomMoneyWatcher implements TextWatcher {
    final RechargeFragment fragment;

    CustomMoneyWatcher(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // The isFocusable check skips the reset when hideCustomInput clears the text, because
        // hideCustomInput turns focusability off before calling setText(null).
        if (this.fragment.customMoneyEdit.isFocusable() && s.toString().length() <= 0) {
            this.fragment.backMoneyText.setText("返利：0.0");
            this.fragment.obtainValueText.setText("0.0");
            this.fragment.payValueText.setText("0.0");
        }
    }
}
