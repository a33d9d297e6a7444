/*
 * Holds the settings for one HTTP request, runs it through OkGo and reports the result to a
 * ResponseCallback. Callers fill the fields directly or through the chained setters, then call
 * execute, which picks a handler by method and treats anything unlisted as the GET case. The
 * request handlers optionally show a LoadingDialog, copy headerMap into OkGo headers, add a user
 * id header for non-default hosts, and send the request. Both completion paths close the dialog
 * first. A transport error ends in onFailure via sendAsync, while a response body goes to
 * parseJson, which decides between onSuccess and onFailure from fields in the JSON.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import app.image.UrlBuilder;
import app.util.PrefsHelper;
import app.widget.LoadingDialog;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ FileName:   NetRequest
 * @ Description: 网络请求
 */
public class NetRequest {


    /**
     * Handed to the request handlers, which use it only to build the loading dialog.
     */
    public Context context;
    public String url;
    /**
     * Passed only to the download, upload and delete handlers.
     */
    public String filePath;
    /**
     * When true, the request handlers show a LoadingDialog before sending.
     */
    public boolean showLoading;
    /**
     * Chooses the handler in execute; null or any unlisted value runs doGet.
     */
    public HttpClient.Method method;
    /**
     * Set by showLoading and closed by dismissLoading; each showLoading call replaces the
     * reference with a new dialog.
     */
    public LoadingDialog loadingDialog;
    /**
     * Request parameters handed to OkGo unchanged, including null.
     */
    public Map<String, String> params;
    /**
     * Optional extra headers; null or empty adds none, and there is no setter, so assign the field
     * directly.
     */
    public Map<String, String> headerMap;

    public NetRequest(Context context, HttpClient.Method method) {
        this.context = context;
        this.method = method;
    }

    /**
     * Entry point for a received body: closes the dialog, then parses the body and reports the
     * outcome.
     */
    public static JSONObject executeJsonSync(NetRequest req, String json,
                                             ResponseCallback callback) {
        return req.sendSync(json, callback);
    }

    /**
     * Reports a failure: closes the dialog and passes errorMsg to onFailure.
     */
    public static void executeAsync(NetRequest req, String errorMsg,
                                    ResponseCallback callback) {
        req.sendAsync(errorMsg, callback);
    }

    /**
     * Returns the parsed object, or null when the text is not valid JSON; json must not be null,
     * since replace runs on it before any JSONException can be caught.
     */
    public static JSONObject parseJson(String json, ResponseCallback callback) {
        JSONObject jsonObject = null;
        try {
            // Every occurrence of the one-character string s(4, 5, …) is removed from the text
            // before parsing.
            jsonObject = new JSONObject(json.replace(s(4, 5, 3768), ""));
            int errcode = jsonObject.optInt(s(5, 11, 2833), -1);
            // A missing or non-numeric primary code reads as -1, and then an alternate field equal
            // to 0 is promoted to success; a body with only that field set to 0 succeeds, while a
            // primary code of 0 or 2 fails.
            if (errcode == -1
                    && jsonObject.has(s(0, 4, 152))
                    && jsonObject.optInt(s(0, 4, 152), -1) == 0)
                errcode = 1;

            String errmsg = jsonObject.optString(s(11, 15, 8381));

            if (1 == errcode) {
                if (callback != null) {
                    callback.onSuccess(jsonObject);
                }
            } else {
                // With no message field, the whole JSON text becomes the message, so onFailure
                // gets a non-empty string on this path.
                if (TextUtils.isEmpty(errmsg)) {
                    errmsg = jsonObject.toString();
                }
                if (callback != null) {
                    callback.onFailure(errmsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On invalid JSON the raw text itself is passed to onFailure.
            if (callback != null)
                callback.onFailure(json);
        }
        return jsonObject;
    }

    // XOR-decodes the range [start, end) of mDict with the given key
    private static String s(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (mDict[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] mDict = new short[]{251, 247, 252, 253, 3762, 2914, 2917, 2928, 2917, 2916, 2914, 8404,
            8403, 8411, 8402, 1647, 1644, 1635, 1648, 1651, 1659, 1653, 1650, 1635, 1663, 1651, 1651, 1655, 1653, 1657,
            1635, 1642, 1661, 1648, 1641, 1657, 525, 513, 513, 517, 519, 523, 4976, 4979, 4988, 4975, 4972, 4964, 4970,
            4973, 4988, 4960, 4972, 4972, 4968, 4970, 4966, 4988, 4981, 4962, 4975, 4982, 4966, 8271, 8259, 8259,
            8263, 8261, 8265};

    /**
     * Reads url, params, headerMap, filePath and showLoading at call time, so set them before
     * calling.
     */
    public void execute(ResponseCallback callback) {
        if (method == HttpClient.Method.POST) {
            doPost(context, url, params, headerMap, showLoading, callback);
        } else if (method == HttpClient.Method.DOWNLOAD) {
            doDownload(context, url, filePath, headerMap, showLoading, callback);
        } else if (method == HttpClient.Method.UPLOAD) {
            doUpload(context, url, filePath, params, headerMap, showLoading,
                    callback);
        } else if (method == HttpClient.Method.DELETE) {
            delete(context, url, filePath, params, headerMap, showLoading, callback);
        } else {
            // GET
            doGet(context, url, params, headerMap, showLoading, callback);
        }
    }

    private void delete(Context context, String url, String filePath, Map<String, String> params, Map<String, String> headerMap, boolean showLoading, ResponseCallback callback) {
    }

    public final void sendAsync(final String errorMsg, final ResponseCallback callback) {
        // The dialog is closed even when callback is null; a null errorMsg becomes an empty
        // string.
        dismissLoading();

        if (callback == null)
            return;

        callback.onFailure(null == errorMsg ? "" : errorMsg);
    }

    public final JSONObject sendSync(String json, ResponseCallback callback) {
        dismissLoading();
        return NetRequest.parseJson(json, callback);
    }

    /**
     * Sends url with maps as parameters and headerMap as headers; results come back through the
     * anonymous StringCallback below.
     */
    public final void doPost(final Context context, final String url,
                        final Map<String, String> maps,
                        final Map<String, String> headerMap,
                        final boolean dialogFalg,
                        final ResponseCallback callback) {
        if (dialogFalg) {
            showLoading(context);
        }
        com.lzy.okgo.model.HttpHeaders params = new com.lzy.okgo.model.HttpHeaders();
        if (headerMap != null && headerMap.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = headerMap
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                params.put(entry.getKey(), entry.getValue());
            }
        }

        // For URLs that UrlBuilder does not treat as the default host, the user id stored in
        // PrefsHelper is added as a header, unless it is empty.
        if (!UrlBuilder.isDefaultHost(url)) {
            String userId = PrefsHelper.getString(s(15, 36, 1596), "");
            if (!TextUtils.isEmpty(userId)) {
                params.put(s(36, 42, 622), userId);
            }
        }
        com.lzy.okgo.request.base.Request<String, ?> request = com.lzy.okgo.OkGo.get(url);
        request.headers(params);
        request.params(maps);
        request.execute(new com.lzy.okgo.callback.StringCallback() {

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                // The exception message may be null; sendAsync then passes an empty string.
                executeAsync(NetRequest.this, response.getException().getMessage(), callback);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // An HTTP success still ends in onFailure when parseJson finds no success code in
                // the body.
                executeJsonSync(NetRequest.this, response.body(), callback);
            }
        });
    }

    public final void doDownload(Context context, String url, String filePath, Map<String, String> maps, boolean dialogFalg, ResponseCallback callback) {
        doDownloadTask(context, url, filePath, maps, dialogFalg, callback);
    }

    public final void doUpload(Context context, String url, String filePath, Map<String, String> maps, Map<String, String> headerMap, boolean dialogFalg, ResponseCallback callback) {
    }

    public final void doDownloadTask(final Context context, final String url,
                                final String filePath,
                                final Map<String, String> maps,
                                final boolean dialogFalg,
                                final ResponseCallback callback) {

    }

    public final void dismissLoading() {
        // Exceptions from closing are caught and printed, so a failing dialog does not stop the
        // callback from running.
        try {
            if (null != loadingDialog && loadingDialog.isShowing())
                loadingDialog.closeDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void doGet(Context context, String url,
                      Map<String, String> maps,
                      Map<String, String> headerMap,
                      boolean dialogFalg,
                      final ResponseCallback callback) {
        if (dialogFalg) {
            showLoading(context);
        }
        com.lzy.okgo.model.HttpHeaders params = new com.lzy.okgo.model.HttpHeaders();
        if (headerMap != null && headerMap.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = headerMap
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // Same user id header rule as in doPost.
        if (!UrlBuilder.isDefaultHost(url)) {
            String userId = PrefsHelper.getString(s(42, 63, 4899), "");
            if (!TextUtils.isEmpty(userId)) {
                params.put(s(63, 69, 8236), userId);
            }
        }

        com.lzy.okgo.request.base.Request<String, ?> request = com.lzy.okgo.OkGo.post(url);
        request.headers(params);
        request.params(maps);
        request.execute(new com.lzy.okgo.callback.StringCallback() {

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                // Same error and success routing as in doPost.
                executeAsync(NetRequest.this, response.getException().getMessage(), callback);

            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                executeJsonSync(NetRequest.this, response.body(), callback);
            }
        });
    }


    public final void showLoading(Context context) {
        // Errors from creating or showing the dialog are printed and never reach the caller.
        try {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setters return this, so calls can be chained before execute.
     */
    public NetRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public NetRequest setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }
}
