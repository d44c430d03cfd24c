/*
 * WebViewClient for WebViewFragment. It sends one custom scheme URL to the recharge screen. Every
 * other URL is loaded inside the same WebView, and the fragment's page state is set from whether
 * the URL contains "account". Load errors hide the WebView behind an error container with a toast,
 * and SSL errors cancel the load.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.ui.activity.RechargeActivity;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.EventReporter;

class WebViewFragmentClient extends WebViewClient {
    final WebViewFragment fragment;

    WebViewFragmentClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //当URL为特定时，跳转到充值页面
        if ("haima://SDKCharge".equals(url)) {
            EventReporter.report(fragment.activity, "2", "103-1");
            fragment.activity.startActivity(new Intent(fragment.activity, RechargeActivity.class));
        } else {
            // Any URL containing "account" counts as the entry page. For example,
            // ".../account/info" sets page 1, while ".../news" sets page 2, which makes Back
            // return to the entry url.
            if (url.contains("account")) {
                fragment.currentPage = 1;
            } else {
                fragment.currentPage = 2;
            }
            view.loadUrl(url);
            if (DebugConfig.isDebug()) {
                AppLogger.logDebug("WebViewFragment", "shouldOverrideUrlLoading() url = "
                        + url + ": mCurrentPage = " + fragment.currentPage);
            }
        }
        // Always true, so the WebView never loads on its own; the explicit loadUrl above is the
        // only load.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Swaps to the error container so the failed page is not shown.
        fragment.webContainer.setVisibility(View.VISIBLE);
        fragment.webView.setVisibility(View.GONE);
        //当网络异常时，提示网络不可用的Toast提示
        Toast.makeText(view.getContext(),
                view.getContext().getResources().getText(R.string.web_view_fragment_net_error),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView stop loading pages with certificate errors instead of
        // proceeding.
        handler.cancel();

    }
}
