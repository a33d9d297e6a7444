package app.net;

import android.content.Context;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.CacheBean;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.callback.Task;
import app.image.CacheStore;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The app's HTTP client. Calls block the calling thread (callers run them in the background).
 * GET answers can be kept in the URL cache (CacheStore): with useCache, a cached answer younger
 * than cacheTime is returned without a request, a valid new answer is stored, and a failed
 * request falls back to the cached answer of any age. encodeKey encodes the cache key with
 * CryptDesManager; the Task given to a request runs when the request fails (the callers rotate
 * their hosts there). Answers are read as JSON objects; null means no answer.
 */
public class HttpClient {

    /** The kinds of NetRequest; anything but POST, DOWNLOAD, UPLOAD and DELETE is sent as GET. */
    public enum Method {
        DEFAULT, GET, POST, DOWNLOAD, UPLOAD, DELETE
    }

    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public static NetRequest createRequest(Context context, Method method) {
        return new NetRequest(context, method);
    }

    // ---- GET, answers as JSON

    public static JSONObject requestJson(String url) {
        return fetchJson(url, false, 0L, false, null);
    }

    public static JSONObject requestJson(String url, boolean useCache) {
        return fetchJson(url, useCache, 0L, false, null);
    }

    public static JSONObject requestJson(String url, boolean useCache, long cacheTime) {
        return fetchJson(url, useCache, cacheTime, false, null);
    }

    public static JSONObject requestJson(String url, boolean useCache, long cacheTime, boolean encodeKey) {
        return fetchJson(url, useCache, cacheTime, encodeKey, null);
    }

    public static JSONObject getJson(String url, boolean useCache) {
        return fetchJson(url, useCache, 0L, false, null);
    }

    public static JSONObject getJson(String url, boolean useCache, long cacheTime) {
        return fetchJson(url, useCache, cacheTime, false, null);
    }

    public static JSONObject getCachedJson(String url, boolean useCache, long cacheTime) {
        return fetchJson(url, useCache, cacheTime, false, null);
    }

    public static JSONObject getJsonWithCacheTime(String url, boolean useCache, long cacheTime) {
        return fetchJson(url, useCache, cacheTime, false, null);
    }

    public static JSONObject fetchJson(String url, boolean useCache, long cacheTime) {
        return fetchJson(url, useCache, cacheTime, false, null);
    }

    public static JSONObject fetchJson(String url, boolean useCache, long cacheTime, boolean encodeKey) {
        return fetchJson(url, useCache, cacheTime, encodeKey, null);
    }

    public static JSONObject fetchJson(String url, boolean useCache, long cacheTime, boolean encodeKey, Task onFailure) {
        return parse(request(url, useCache, cacheTime, encodeKey, onFailure));
    }

    /** A GET answer as text, through the URL cache as the class comment says. */
    public static String request(String url, boolean useCache, long cacheTime, boolean encodeKey, Task onFailure) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        CacheBean cache = null;
        if (useCache) {
            cache = CacheStore.loadCache(url, encodeKey);
            if (cache != null && !TextUtils.isEmpty(cache.getData())
                    && System.currentTimeMillis() - cache.getTime() < cacheTime) {
                return cache.getData();
            }
        }
        String body = requestUrl(url);
        if (body != null && isValid(body)) {
            if (useCache) {
                CacheStore.putCache(encodeKey, url, body);
            }
            return body;
        }
        if (onFailure != null) {
            onFailure.run();
        }
        if (cache != null && !TextUtils.isEmpty(cache.getData())) {
            return cache.getData();
        }
        return body;
    }

    /** The body of a GET answer with a 2xx status, or null. */
    public static String requestUrl(String url) {
        Response response = fetch(url);
        if (response == null) {
            return null;
        }
        return readBody(response);
    }

    /** Sends a GET and hands back the answer (the caller reads and closes it), or null on failure. */
    public static Response fetch(String url) {
        try {
            return client.newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps a fetched answer in the URL cache. */
    public static void saveResponse(Response response, String url, String body, boolean encodeKey) {
        if (response != null && response.isSuccessful() && !TextUtils.isEmpty(body)) {
            CacheStore.putCache(encodeKey, url, body);
        }
    }

    public static void clearCache(String url) {
        CacheStore.removeCache(url);
    }

    /** Whether an answer is a JSON object that reports success by the rule of NetRequest.parseJson. */
    public static boolean isValid(String response) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        final boolean[] ok = new boolean[1];
        NetRequest.parseJson(response, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                ok[0] = true;
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
        return ok[0];
    }

    // ---- POST of form fields, answers as JSON

    public static JSONObject requestJson(String url, Map<String, String> params) {
        return post(url, params);
    }

    public static JSONObject request(String url, Map<String, String> params) {
        return post(url, params);
    }

    public static JSONObject postForJson(String url, Map<String, String> params) {
        return post(url, params);
    }

    /** With checkValid, an answer that does not report success gives null. */
    public static JSONObject postForm(String url, Map<String, String> params, boolean checkValid) {
        String body = postText(url, params);
        if (checkValid && !isValid(body)) {
            return null;
        }
        return parse(body);
    }

    public static JSONObject post(String url, Map<String, String> params) {
        return parse(postText(url, params));
    }

    /** Sends the fields and drops the answer. */
    public static void send(String url, Map<String, String> params) {
        postText(url, params);
    }

    public static String postText(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        try {
            Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute();
            return readBody(response);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readBody(Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads an answer the way NetRequest.parseJson does; null when it is no JSON object. */
    private static JSONObject parse(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        return NetRequest.parseJson(body, null);
    }
}
