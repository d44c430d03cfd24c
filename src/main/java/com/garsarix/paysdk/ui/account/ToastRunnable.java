/*
 * Dismisses the loading dialog first, then shows the message as a long toast on the fragment's
 * activity; it must run on the UI thread.
 */
package com.garsarix.paysdk.ui.account;

import android.widget.Toast;

import com.garsarix.paysdk.util.DialogUtil;

class ToastRunnable implements Runnable {

    final MessageFragment fragment;
    final String message;

    ToastRunnable(MessageFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtil.dismissLoading();
        Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show();
    }
}
