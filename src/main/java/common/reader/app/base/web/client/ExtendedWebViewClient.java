package common.reader.app.base.web.client;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.nornenix.ebook.app.widget.browse.BridgeWebView;

import java.util.Map;

import app.widget.bridge.BridgeWebViewClient;

/**
 * The built-in browser's page client: a screen may send a link elsewhere (interceptUrl), add
 * headers to a link it opens (getExtraHeaders) and run a script on each loaded page
 * (getExtraScript). The browser view (ProgressBarWebView) hears each page start and finish.
 */
public class ExtendedWebViewClient extends BridgeWebViewClient {

    public interface PageListener {
        void onPageStarted(String url);

        void onPageFinished(String url);
    }

    public PageListener pageListener;

    public ExtendedWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** Another address to load instead of url, or null to keep it. */
    public String interceptUrl(String url) {
        return null;
    }

    /** Headers to send with url, or null for none. */
    public Map<String, String> getExtraHeaders(String url) {
        return null;
    }

    /** A script to run on the loaded page at url, or null for none. */
    public String getExtraScript(String url) {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        String replaced = interceptUrl(url);
        if (!TextUtils.isEmpty(replaced) && !replaced.equals(url)) {
            view.loadUrl(replaced);
            return true;
        }
        Map<String, String> headers = getExtraHeaders(url);
        if (headers != null && !headers.isEmpty()) {
            view.loadUrl(url, headers);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pageListener != null) {
            pageListener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String script = getExtraScript(url);
        if (!TextUtils.isEmpty(script)) {
            view.evaluateJavascript(script, null);
        }
        if (pageListener != null) {
            pageListener.onPageFinished(url);
        }
    }
}
