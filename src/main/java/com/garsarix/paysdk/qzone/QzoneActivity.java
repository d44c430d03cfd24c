/*
 * Hosts a WebView that runs either the Qzone login flow or a payment page, chosen by the load type
 * and URL in the launching intent. onCreate reads the extras, sets up cookies and settings, and
 * attaches QzoneWebChromeClient and QzoneWebViewClient. Those clients read and drive this
 * activity's package-visible fields: url, loadType, params, the handlers and redirected. A loading
 * dialog is shown and hidden around page loads, and a back press reports cancellation or a refresh
 * through CallbackDispatcher before the activity closes.
 */
package com.garsarix.paysdk.qzone;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.custom.LoadingDialog;
import com.garsarix.paysdk.custom.LoadingDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class QzoneActivity extends Activity {
    /**
     * Fixed desktop user agent used for every load type except 2.
     */
    private static String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36";
    CookieSyncManager cookieSyncManager;
    private CookieManager cookieManager;
    private LoadingDialog loadingDialog;
    WebView webView;
    Handler finishHandler, startHandler;
    String url;
    int loadType = 0; // 1 登录 2 支付
    /**
     * Collects query parameters parsed from the login redirect; QzoneWebViewClient fills it and
     * passes it to QzoneManager.setParams.
     */
    Map params = new HashMap();
    /**
     * Set once the login success page has been intercepted and the target url loaded; cleared in
     * onDestroy.
     */
    boolean redirected;
    Context context;

    private void readIntentExtras() {
        // Missing extras leave url null and loadType 0. With no url and a load type other than 1,
        // onCreate loads no page.
        if (getIntent().hasExtra("KEY_URL")) {
            url = getIntent().getStringExtra("KEY_URL");
        }

        if (getIntent().hasExtra("KEY_LOAD_TYPE")) {
            loadType = getIntent().getIntExtra("KEY_LOAD_TYPE", 0);
        }
    }

    private void configureWebView(WebView webView) {

        // Cookies are accepted and synced so that cookies set during login are kept for later
        // loads in this WebView. Third-party cookies need the separate API 21+ call.
        cookieSyncManager = CookieSyncManager.createInstance(this);
        cookieSyncManager.startSync();
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(this.webView, true);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (loadType == 2) {
            // Passing null restores the WebView's default agent for payment pages.
            webSettings.setUserAgentString(null);
        } else {
            webSettings.setUserAgentString(userAgent);
        }

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setSupportMultipleWindows(true);

        // The clients are attached after the settings are in place and before onCreate issues the
        // first loadUrl.
        this.webView.setWebChromeClient(new QzoneWebChromeClient(this));
        this.webView.setWebViewClient(new QzoneWebViewClient(this));
    }

    final void showLoadingDialog() {
        // Builds the dialog lazily and skips show when it is already visible, so repeated page
        // starts never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(this).create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoadingDialog build a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back during login reports a cancelled login and back during payment sends a refresh;
        // with load type 0 the activity only closes.
        if (loadType == 1) {
            CallbackDispatcher.getInstance().qzoneLogout("取消登录");
            dismissLoadingDialog();
        }

        if (loadType == 2) {
            CallbackDispatcher.getInstance().qzoneRefresh();
            dismissLoadingDialog();
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haima_activity_qzone);
        // Both handlers run on the main thread; QzoneWebViewClient posts its 40-second timeout
        // tasks to them.
        startHandler = new Handler(this.getMainLooper());
        finishHandler = new Handler(this.getMainLooper());
        context = this;
        webView = (WebView) findViewById(R.id.haima_wv_qzone);
        readIntentExtras();
        configureWebView(webView);
        // Login always opens the fixed login page and ignores url. QzoneWebViewClient loads url
        // later, once it intercepts the success page.
        if (loadType == 1) {
            webView.loadUrl("https://ui.ptlogin2.qq.com/cgi-bin/login?style=9&pt_ttype=1&appid=YOUR_APP_ID&pt_no_auth=1&pt_wxtest=1&daid=5&s_url=https%3A%2F%2Fh5.qzone.qq.com%2Fmqzone%2Findex");
        } else if (!TextUtils.isEmpty(url)) {
            // Clears any pending start timeout before the first load.
            startHandler.removeCallbacksAndMessages(null);
            webView.loadUrl(url);
        }
    }


    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
        redirected = false;
        // Pending timeout tasks are removed so they cannot run after the activity is destroyed.
        startHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
    }
}
