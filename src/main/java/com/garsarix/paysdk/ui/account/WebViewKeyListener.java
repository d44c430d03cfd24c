/*
 * Back-key handler for WebViewFragment's WebView. When the fragment is on page 2, Back reloads the
 * entry url, sets page 1 and consumes the key. Otherwise the key passes on to normal handling.
 */
package com.garsarix.paysdk.ui.account;

import android.view.KeyEvent;
import android.view.View;

class WebViewKeyListener implements View.OnKeyListener {
    final WebViewFragment fragment;

    WebViewKeyListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                // On page 1, or any state other than 2, Back falls through and is not consumed.
                if (fragment.currentPage == 2) {
                    //当前页面为第二页 让WebView加载url页面并修改页面状态
                    fragment.webView.loadUrl(fragment.url);
                    fragment.currentPage = 1;
                    return true;
                }
            }
        }
        // Returning false lets the system handle the key, for example closing the screen on Back
        // from page 1.
        return false;
    }
}
