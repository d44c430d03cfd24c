/*
 * Leaves beforeTextChanged and onTextChanged empty, so each subclass stays a TextWatcher while
 * overriding afterTextChanged alone.
 */
package com.garsarix.paysdk.ui.account;

import android.text.TextWatcher;

/**
 * Base of the account screens' text watchers: only afterTextChanged does anything.
 */
abstract class InputWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
