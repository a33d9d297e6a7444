package com.nornenix.ebook.app.widget.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import common.reader.app.base.listener.WebNavigationListener;
import common.reader.app.base.web.client.ExtendedWebViewClient;

/**
 * The built-in browser: a BridgeWebView with a thin loading bar over its top edge. It tells a
 * screen each page title and each loaded page (WebViewTitleCallback), and where back, forward and
 * page loads went (WebNavigationListener); downloads reach the screen through the web view's
 * WebViewCallback.
 */
public class ProgressBarWebView extends FrameLayout {

    /** A link the page wants downloaded, with what the browser knows of it. */
    public interface WebViewCallback {
        void onDownloadRequested(String url, String name, String userAgent, long size, String mimeType,
                                 String contentDisposition);
    }

    public interface WebViewTitleCallback {
        void onTitleReceived(String title);

        void onPageLoaded();
    }

    public final BridgeWebView webView;
    public final ProgressBar progressBar;
    public WebNavigationListener navigationListener;
    public WebViewTitleCallback titleCallback;

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BridgeWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleCallback != null) {
                    titleCallback.onTitleReceived(title);
                }
            }
        });
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            if (navigationListener != null) {
                navigationListener.onBack(webView.getUrl());
            }
        }
    }

    public void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            if (navigationListener != null) {
                navigationListener.onForward(webView.getUrl());
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        webView.setBackgroundColor(color);
    }

    /** The page client; its page starts and finishes come back to this view's listeners. */
    public void setWebViewClient(ExtendedWebViewClient client) {
        client.setPageListener(new ExtendedWebViewClient.PageListener() {
            @Override
            public void onPageStarted(String url) {
                if (navigationListener != null) {
                    navigationListener.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(String url) {
                if (navigationListener != null) {
                    navigationListener.onPageFinished(url);
                }
                if (titleCallback != null) {
                    titleCallback.onPageLoaded();
                }
            }
        });
        webView.setWebViewClient(client);
    }

    public void setWebViewBackForwardListener(WebNavigationListener listener) {
        navigationListener = listener;
    }

    public void setWebViewTitleListener(WebViewTitleCallback callback) {
        titleCallback = callback;
    }
}
