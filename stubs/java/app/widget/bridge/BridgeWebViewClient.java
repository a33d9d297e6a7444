// Stand-in for the JsBridge library (lzyzsd JsBridge, BridgeWebViewClient) under
// app.widget.bridge: catches the page's bridge URLs (a return value, or word that messages wait)
// and hands them to the BridgeWebView; once a page is loaded it sends the queued startup messages.
package app.widget.bridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nornenix.ebook.app.widget.browse.BridgeWebView;

import java.net.URLDecoder;
import java.util.List;

public class BridgeWebViewClient extends WebViewClient {
    public final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url.startsWith(BridgeUtil.YY_RETURN_DATA)) {
            webView.handleResponse(url);
            return true;
        } else if (url.startsWith(BridgeUtil.YY_OVERRIDE_SCHEMA)) {
            webView.handleMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        List<BridgeMessage> startup = webView.getStartupMessage();
        if (startup != null) {
            for (BridgeMessage m : startup) {
                webView.dispatchToJs(m);
            }
            webView.setStartupMessage(null);
        }
    }
}
