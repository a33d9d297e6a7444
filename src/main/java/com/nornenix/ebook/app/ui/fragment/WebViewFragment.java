package com.nornenix.ebook.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nornenix.ebook.app.ui.BaseFragment;

import muguayuedu.xsapps.co.R;

/**
 * A web page in a fragment: the discover tab of MainActivity and the pages of
 * UserServiceWebviewActivity. showTitle shows the page title above it; javaScript and
 * domStorage switch those WebView settings on.
 */
public class WebViewFragment extends BaseFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_URL = "url";
    public static final String ARG_SHOW_TITLE = "show_title";
    public static final String ARG_JAVASCRIPT = "javascript";
    public static final String ARG_DOM_STORAGE = "dom_storage";

    public TextView mTitleTView;
    public WebView mWebView;

    public static WebViewFragment newInstance(String title, String url) {
        return newInstance(title, url, false, true, true);
    }

    public static WebViewFragment newInstance(String title, String url, boolean showTitle, boolean javaScript, boolean domStorage) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(buildArgs(title, url, showTitle, javaScript, domStorage));
        return fragment;
    }

    public static Bundle buildArgs(String title, String url, boolean showTitle, boolean javaScript, boolean domStorage) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        args.putBoolean(ARG_JAVASCRIPT, javaScript);
        args.putBoolean(ARG_DOM_STORAGE, domStorage);
        return args;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initView() {
        mTitleTView = mRootView.findViewById(R.id.web_title);
        mWebView = mRootView.findViewById(R.id.web_view);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mTitleTView.setText(args.getString(ARG_TITLE));
        mTitleTView.setVisibility(args.getBoolean(ARG_SHOW_TITLE) ? View.VISIBLE : View.GONE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(args.getBoolean(ARG_JAVASCRIPT));
        settings.setDomStorageEnabled(args.getBoolean(ARG_DOM_STORAGE));
        String url = getUrl();
        if (url != null && url.length() > 0) {
            mWebView.loadUrl(url);
        }
    }

    public String getUrl() {
        return getArguments() != null ? getArguments().getString(ARG_URL) : null;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
