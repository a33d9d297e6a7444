/*
 * Links a web page and native code by passing BridgeMessage objects both ways. Outgoing messages
 * are buffered in startupMessages while that list is non-null, and otherwise sent at once by
 * dispatchToJs. handleMessageQueue loads a command whose result lists the page's messages. Each
 * message is either a reply matched in responseCallbacks or a request routed to a named handler or
 * to defaultHandler. Callbacks are removed after their first call, and dispatchToJs and
 * handleMessageQueue load scripts only on the main thread.
 */
package com.nornenix.ebook.app.widget.browse;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.AppUtils2;
import app.widget.bridge.BridgeHandler;
import app.widget.bridge.BridgeMessage;
import app.widget.bridge.BridgeUtil;
import app.widget.bridge.BridgeWebViewClient;
import app.widget.bridge.DefaultHandler;
import app.widget.bridge.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.widget.SkinCompatSupportable;

import muguayuedu.xsapps.co.R;

public class BridgeWebView extends WebView implements SkinCompatSupportable {

    /**
     * Source data for the $ helper; each call reads one slice of this array with its own key.
     */
    private static short[] $ = {1584, 1604, 1604, 1585, 1584, 1603, 1606, 1645, 1644, 1642, 1654, 1605, 1585, 3882,
            3882, 3882, 3882, 3922, 3911, 3922, 3908, 6335, 6312, 6315, 6314, 6348, 6345, 6347, 6347, 6346, 6334, 6335,
            6325, 6334, 498, 498, 396, 9497, 9490, 9477, 9490, 9472, 9488, 9473, 9498, 9475, 9479, 9545, 9508, 9494,
            9489, 9509, 9498, 9494, 9476, 9529, 9490, 9477, 9490, 9472, 9488, 9473, 9498, 9475, 9479, 9521, 9473, 9498,
            9495, 9492, 9494, 9565, 9516, 9499, 9490, 9501, 9495, 9503, 9494, 9534, 9494, 9472, 9472, 9490, 9492, 9494,
            9525, 9473, 9500, 9502, 9533, 9490, 9479, 9498, 9477, 9494, 9563, 9556, 9558, 9472, 9556, 9562, 9544, 1610,
            1601, 1622, 1601, 1619, 1603, 1618, 1609, 1616, 1620, 1562, 1655, 1605, 1602, 1654, 1609, 1605, 1623, 1642,
            1601, 1622, 1601, 1619, 1603, 1618, 1609, 1616, 1620, 1634, 1618, 1609, 1604, 1607, 1605, 1550, 1663, 1606,
            1605, 1620, 1603, 1608, 1649, 1621, 1605, 1621, 1605, 1544, 1545, 1563, 7447, 7445, 7447, 7452, 7441, 5833,
            5830, 5827, 5834, 5781};
    /**
     * Pending reply callbacks keyed by id; each entry is removed once it has been called, and an
     * entry whose reply never arrives stays here.
     */
    public Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * Looked up by the handlerName of incoming requests; a name with no entry means the request is
     * not handled.
     */
    public Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    public BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * While this list is non-null, queueMessage collects messages here instead of sending them;
     * setStartupMessage(null) switches it to direct dispatch.
     */
    public List<BridgeMessage> startupMessages = new ArrayList<>();
    public ProgressBarWebView.WebViewCallback webViewListener;
    public boolean interceptUrl;

    //解码字符串
    private static String $(int start, int end, int key) {
        // Each char is the element of $ at start plus index, XOR-ed with key, so end must stay
        // within the array.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public final void queueMessage(BridgeMessage m) {
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchToJs(m);
        }
    }

    public void dispatchToJs(BridgeMessage m) {
        String messageJson = m.toJson();
        // replaceAll treats its first argument as a regular expression. After two substitutions,
        // the JSON is inserted into a format template to build the command passed to loadUrl.
        messageJson = messageJson.replaceAll($(0, 13, 1560), $(13, 21, 3958));
        messageJson = messageJson.replaceAll($(21, 34, 6295), $(34, 37, 430));
        String javascriptCommand = String.format($(37, 103, 9587), messageJson);
        // Off the main thread the command is not loaded at all, and nothing re-queues the message.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        }
    }

    public void handleMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ResponseCallback callback = new ResponseCallback() {

                @Override
                public void onCallBack(String data) {
                    List<BridgeMessage> list = null;
                    // If parsing fails, or the list is null or empty, processing ends with no
                    // effect.
                    try {
                        list = BridgeMessage.parseList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        BridgeMessage m = list.get(i);
                        String responseId = m.getResponseId();
                        // A non-empty responseId marks a reply to an earlier native call, so its
                        // callback runs once and is then removed.
                        if (!TextUtils.isEmpty(responseId)) {
                            ResponseCallback function = responseCallbacks.get(responseId);
                            if (function != null) {
                                function.onCallBack(m.getResponseData());
                                responseCallbacks.remove(responseId);
                            }
                        } else {
                            String callbackId = m.getCallbackId();
                            ResponseCallback responseFunction = null;

                            // A request with a callbackId gets a reply function that queues a
                            // message whose responseId is that callbackId, so the page can match
                            // the reply; without a callbackId, the handler's reply is discarded.
                            if (!TextUtils.isEmpty(callbackId)) {
                                responseFunction = new ResponseCallback() {

                                    @Override
                                    public void onCallBack(String data) {
                                        BridgeMessage responseMsg = new BridgeMessage();
                                        responseMsg.setResponseId(callbackId);
                                        responseMsg.setResponseData(data);
                                        queueMessage(responseMsg);
                                    }
                                };
                            } else {
                                responseFunction = new ResponseCallback() {

                                    @Override
                                    public void onCallBack(String data) {
                                    }
                                };
                            }
                            BridgeHandler handler;
                            // Named requests use messageHandlers and unnamed ones use
                            // defaultHandler; an unknown name yields null, and the request is
                            // skipped.
                            if (!TextUtils.isEmpty(m.getHandlerName())) {
                                handler = messageHandlers.get(m.getHandlerName());
                            } else {
                                handler = defaultHandler;
                            }
                            if (handler != null) {
                                handler.handle(m.getData(), responseFunction);
                            }
                        }
                    }
                }
            };
            // loadWithCallback stores the callback under the name BridgeUtil.parseFunctionName
            // derives from this URL; it runs when a reply carrying that id is looked up in
            // responseCallbacks.
            this.loadWithCallback($(103, 152, 1568), callback);
        }

    }

    public void handleResponse(String responseData) {
        // BridgeUtil splits the returned URL into a callback id and data; a known id runs its
        // callback once and removes it, and an unknown id is ignored.
        String responseId = BridgeUtil.getCallbackIdFromReturnUrl(responseData);
        ResponseCallback function = responseCallbacks.get(responseId);
        String responseJson = BridgeUtil.getDataFromReturnUrl(responseData);
        if (function != null) {
            function.onCallBack(responseJson);
            responseCallbacks.remove(responseId);
        }
    }

    public BridgeWebViewClient createWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public ProgressBarWebView.WebViewCallback getWebViewListener() {
        return webViewListener;
    }

    public void setWebViewListener(ProgressBarWebView.WebViewCallback callback) {
        this.webViewListener = callback;
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public BridgeWebView(Context context) {
        super(context);
        initSettings();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    public List<BridgeMessage> getStartupMessage() {
        return startupMessages;
    }

    public void setStartupMessage(List<BridgeMessage> startupMessages) {
        this.startupMessages = startupMessages;
    }

    public final void initSettings() {
        // Runs from every constructor. It turns on JavaScript and DOM storage, keeps pages loaded
        // from file URLs from reading other files or origins, and keeps the web database in a
        // private app directory whose name comes from $.
        super.setVerticalScrollBarEnabled(false);
        super.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // These two setters exist only from API 16, hence the version check.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        //设置数据库缓存路径
        webSettings.setDatabaseEnabled(true);
        String dir = getContext().getApplicationContext().getDir($(152, 157, 7540), Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);

        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置应用缓存可用
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);

        // createWebViewClient is public and not final, so a subclass can supply a different client
        // here.
        super.setWebViewClient(createWebViewClient());

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // URLUtil.guessFileName builds a name from the URL, the Content-Disposition and
                // the MIME type; the download is only reported to webViewListener, and nothing
                // happens when no listener is set.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                if (webViewListener != null) {
                    webViewListener.onDownloadRequested(url, fileName, userAgent, contentLength, mimetype, contentDisposition);
                }
            }
        });
        setDefaultBackground();
    }

    public void loadWithCallback(String url, ResponseCallback function) {
        loadWithHeadersCallback(url, null, function);
    }

    public void loadWithHeadersCallback(String url, Map<String, String> headers, ResponseCallback function) {
        // Because && binds tighter than ||, headers are left out when headers is null, or when the
        // URL is non-empty and starts with the prefix from $; otherwise loadUrl sends them.
        if (!TextUtils.isEmpty(url) && url.startsWith($(157, 162, 5807)) || headers == null) {
            this.loadUrl(url);
        } else {
            this.loadUrl(url, headers);
        }
        // A null callback is not stored; otherwise the callback replaces any one already stored
        // under the same parsed name.
        if (function == null) {
            return;
        }
        responseCallbacks.put(BridgeUtil.parseFunctionName(url), function);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public boolean isInterceptUrl() {
        return interceptUrl;
    }

    public void setInterceptUrl(boolean interceptUrl) {
        this.interceptUrl = interceptUrl;
    }

    @Override
    public void applySkin() {
        // Re-applies the background colour when the skin changes.
        setDefaultBackground();
    }

    public final void setDefaultBackground() {
        try {
            // A failure to look up the colour is printed, and the previous background stays.
            this.setBackgroundColor(AppUtils2.getColorValue(R.color.main_bg_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
