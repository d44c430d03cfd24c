/*
 * Drives the login and payment pages inside QzoneActivity. During login it watches loaded
 * resources for a matching URL that carries the authorization parameters, stores them through
 * QzoneManager.setParams, reports the openid through CallbackDispatcher and closes the activity.
 * It also intercepts the login success page and loads the activity's target url in its place.
 * During payment it sends app-scheme links to external clients and treats a few fixed URL prefixes
 * as result signals that trigger a refresh and close the activity. Each page start and finish
 * shows or hides the loading dialog and posts a 40-second timeout task to the activity's handlers.
 */
package com.garsarix.paysdk.qzone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.ToastUtil;

class QzoneWebViewClient extends WebViewClient {

    final QzoneActivity activity;

    QzoneWebViewClient(QzoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadResource(final WebView view, final String url) {
        super.onLoadResource(view, url);
        // Acts only on an http(s) URL whose host has the expected suffix, whose path starts with
        // /qzone, and that contains all four key names. contains matches substrings, so pfkey
        // alone also satisfies the pf test.
        if (isOpenWebGameUrl(url) && url.contains("openid") && url.contains("openkey") && url.contains("pf") && url.contains("pfkey")) {
            // Splits the query on & and each pair on =, and stores values still URL-encoded. Pairs
            // without a value are dropped, and a value holding another = keeps only its part
            // before that sign. For example, ?openid=A&pf=&openkey=B stores only openid and
            // openkey.
            String[] paramStrs = url.split("\\?")[1].split("&");
            for (String str : paramStrs) {
                String[] param = str.split("=");
                if (param.length > 1) {
                    activity.params.put(param[0], param[1]);
                }
            }
            QzoneManager.setParams(activity.params);
            CallbackDispatcher.getInstance().qzoneLogin((String) activity.params.get("openid"));
            // Finishing here ends the login flow as soon as the parameters are captured.
            activity.finish();
        }
    }

    private static boolean isOpenWebGameUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.toLowerCase().endsWith(".openwebgame.qq.com")
                && path != null && path.startsWith("/qzone")
                && url.contains("?");
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        activity.cookieSyncManager.sync();
        super.onPageFinished(view, url);
        // Reports event 203 only when the finished URL matches this exact string.
        if (url.equals("http://ui.ptlogin2.qq.com/cgi-bin/login?style=9&pt_ttype=1&appid=YOUR_APP_ID&pt_no_auth=1" +
                "&pt_wxtest=1&daid=5&s_url=https%3A%2F%2Fh5.qzone.qq.com%2Fmqzone%2Findex")) {
            EventReporter.report(activity.context, "1", "203");
        }

        if (activity.finishHandler != null) {
            activity.finishHandler.removeCallbacksAndMessages(null);
        }

        // Each finished page replaces the previous timeout with a new PageFinishedTimeoutTask that
        // runs after 40000 ms.
        activity.finishHandler.postDelayed(new PageFinishedTimeoutTask(this), 40000);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoadingDialog();

        // Registered before the page's load event, this script hides two elements and clicks
        // others once loading completes. It is added again on every page start.
        String javaScript1 = "javascript:addEventListener('load', " +
                "function(){" +
                "document.getElementById('btn_app_down').style.display='none';" +
                "document.getElementById('zc_feedback').style.display='none';" +
                "document.getElementById('guideSkip').click();" +
                "document.getElementById('app_canvas_frame').contentDocument.getElementById('lite_add_app').click();" +
                "document.getElementById('app_canvas_frame').contentWindow.getElementById('lite_add_app').click();" +
                "}, false)";
        view.loadUrl(javaScript1);

        if (activity.startHandler != null) {
            activity.startHandler.removeCallbacksAndMessages(null);
        }

        // As with the finish timeout, each page start cancels the previous pending task before
        // posting a new one.
        activity.startHandler.postDelayed(new PageStartedTimeoutTask(this), 40000);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any load error during login ends the flow with a failure callback. During payment,
        // errors on the four signal prefixes are ignored, because shouldOverrideUrlLoading handles
        // those URLs; any other error sends a refresh and closes.
        if (activity.loadType == 1) {
            CallbackDispatcher.getInstance().qzoneLogout("网络请求失败，请稍后再试");
            activity.finish();
        }
        if (activity.loadType == 2) {
            if (!failingUrl.startsWith("http://wanba_success") &&
                    !failingUrl.startsWith("http://wanba_error") &&
                    !failingUrl.startsWith("http://wanba_waiting") &&
                    !failingUrl.startsWith("http://pay_item")) {
                CallbackDispatcher.getInstance().qzoneRefresh();
                activity.finish();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 成功页面
        if (url.startsWith("https://h5.qzone.qq.com/mqzone/index")) {
            EventReporter.report(activity.context, "1", "204");
            // Marks the redirect, loads the stored target url in place of the success page and
            // hides the WebView.
            activity.redirected = true;
            activity.webView.loadUrl(activity.url);
            activity.webView.setVisibility(View.GONE);
            return true;
        } else if (url.startsWith("mqqapi")) {
            if (!DeviceUtils.isQQInstalled(activity.context)) {
                ToastUtil.showToast(activity.context, "您还未安装QQ客户端，请先安装！");
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.context.startActivity(intent);
            }
            return true;
        } else if (url.startsWith("weixin")) {
            if (!DeviceUtils.isWeChatInstalled(activity.context)) {
                ToastUtil.showToast(activity.context, "您还未安装微信客户端，请先安装！");
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.context.startActivity(intent);
            }
            return true;
        }
        // These result URLs send a refresh and close the activity, but they fall through to return
        // false, so the WebView still tries to load them.
        if (url.startsWith("http://wanba_success") ||
                url.startsWith("http://wanba_error") ||
                url.startsWith("http://wanba_waiting")) {
            CallbackDispatcher.getInstance().qzoneRefresh();
            activity.finish();
        }

        if (url.startsWith("http://pay_item")) {
            // pay_item reloads the target url instead of navigating to the link.
            activity.webView.loadUrl(activity.url);
            return true;
        }

        // Every other URL loads normally in the WebView.
        return false;
    }
}
