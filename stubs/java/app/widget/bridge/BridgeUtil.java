// Stand-in for the JsBridge library (lzyzsd JsBridge, BridgeUtil) under app.widget.bridge: the
// library's bridge URLs and how a callback id, its data and a function name are read from them.
package app.widget.bridge;

public class BridgeUtil {
    public static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    public static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    public static final String JS_PREFIX = "javascript:WebViewJavascriptBridge.";

    public static String parseFunctionName(String jsUrl) {
        return jsUrl.replace(JS_PREFIX, "").replaceAll("\\(.*\\);", "");
    }

    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.replace(YY_FETCH_QUEUE, "");
        }
        String[] functionAndData = url.replace(YY_RETURN_DATA, "").split("/", 2);
        return functionAndData.length >= 2 ? functionAndData[1] : null;
    }

    public static String getCallbackIdFromReturnUrl(String url) {
        String[] functionAndData = url.replace(YY_RETURN_DATA, "").split("/", 2);
        return functionAndData.length >= 1 ? functionAndData[0] : null;
    }
}
