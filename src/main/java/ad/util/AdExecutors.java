/*
 * Holds a lazily created thread pool and wraps OkGo for blocking GET requests. init sets up the
 * OkGo singleton, unless it already has a context, with 10-second timeouts, a database cookie
 * store, no cache and one retry. requestString and requestJson then fetch a URL on the calling
 * thread, so they belong on a worker such as the pool from getExecutor.
 */
package ad.util;

import android.app.Application;
import android.text.TextUtils;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 线程池管理和网络请求封装
 */
public class AdExecutors {
    /**
     * Created on first use by getExecutor.
     */
    public static ThreadPoolExecutor executor;

    public static void createExecutor() {
        // Three core threads and at most four. Because the queue is unbounded, extra tasks wait in
        // it and the pool never grows past three.
        executor = new ThreadPoolExecutor(3, 4, 1L, TimeUnit.HOURS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    public static JSONObject requestJson(String str) {
        try {
            String body = requestString(str);
            // A null or empty body gives null, as does any request or parse error.
            return TextUtils.isEmpty(body) ? null : new JSONObject(body);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Executes the request for the url and returns the body of a successful response, else null
    public static String requestString(String s) {
        String str = null;
        Response response = null;
        try {
            Request request = com.lzy.okgo.OkGo.get(s);
            // The URL itself is used as the request tag.
            request.tag(s);
            response = ((com.lzy.okgo.request.GetRequest) request).execute();
            // Only a successful response yields a body. Others leave str null but are still closed
            // below.
            if (response != null && response.isSuccessful()) {
                str = response.body().string();
            }
            if (response == null) {
                return str;
            }
        } catch (Exception e) {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // On any exception the response is closed and whatever str held at that point is
            // returned.
            return str;
        } catch (Throwable th) {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Throwables that are not Exceptions are rethrown after the response is closed.
            throw th;
        }
        try {
            // Reached only with a non-null response, which is closed before its body string is
            // returned.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            createExecutor();
        }
        return executor;
    }

    public static void init(Application application) {
        boolean initialized = false;
        try {
            // OkGo counts as set up when its singleton already has a context. Any error during
            // this check counts as not set up.
            if (!(com.lzy.okgo.OkGo.getInstance() == null || com.lzy.okgo.OkGo.getInstance().getContext() == null)) {
                initialized = true;
            }
        } catch (Exception ignored) {
        }
        if (!initialized) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
            builder.cookieJar(new com.lzy.okgo.cookie.CookieJarImpl(new com.lzy.okgo.cookie.store.DBCookieStore(application)));
            com.lzy.okgo.OkGo client = com.lzy.okgo.OkGo.getInstance();
            client.init(application);
            client.setOkHttpClient(builder.build());
            client.setCacheMode(com.lzy.okgo.cache.CacheMode.NO_CACHE);
            client.setCacheTime(-1L);
            client.setRetryCount(1);
        }
    }
}
