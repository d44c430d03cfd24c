/*
 * Shows a web page in a WebView and tracks whether the user is on the entry page (1) or a deeper
 * page (2). WebViewFragmentClient updates that state on each navigation. WebViewKeyListener uses
 * it so Back on page 2 reloads the entry url instead of leaving. The current url and page state
 * are saved across recreation, so a rebuilt fragment reopens where the user was.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

public class WebViewFragment extends Fragment {

    private FragmentInteractionListener listener;

    /**
     * Page to load when the view is built; after recreation this is the saved url, not the entry
     * url.
     */
    private String currentUrl;

    WebView webView;

    /**
     * Entry url from the arguments; the key listener returns to it.
     */
    String url;

    //当前页面的状态
    int currentPage = 2;

    FragmentActivity activity;

    View webContainer;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        // JavaScript is enabled, and pages are fitted to the view width with zoom controls.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.loadUrl(currentUrl);
        webView.setWebViewClient(new WebViewFragmentClient(this));
        webView.setOnKeyListener(new WebViewKeyListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Saved state is read before the arguments, so a restored url wins over the entry url.
        if (savedInstanceState != null) {
            currentUrl = savedInstanceState.getString("current_url");
            currentPage = savedInstanceState.getInt("current_page");
            if (DebugConfig.isDebug()) {
                AppLogger.logDebug("WebViewFragment", "onCreate() mCurrentPage = " + currentPage + ": mCurrentUrl = " + currentUrl);
            }
        }
        // When no url was restored, loading starts at the entry url on page 1. For example, a
        // fresh fragment made with newInstance("x") loads x with currentPage 1.
        if (getArguments() != null) {
            url = getArguments().getString("URL");
            if (currentUrl == null) {
                currentUrl = url;
                currentPage = 1;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_webview, container, false);
        webView = (WebView)view.findViewById(R.id.webview_web);
        webContainer = view.findViewById(R.id.webview_view);
        initWebView();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's live url, which can differ from currentUrl after in-page navigation.
        outState.putString("current_url", webView.getUrl());
        outState.putInt("current_page", currentPage);
    }
}
