/*
 * Stand-in for the download SDK's global component holder (not in the tree): the application
 * context, the executors the scheduler hands download runnables to, the in-memory download store,
 * the okhttp client and the ids derived from url and save path.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.DownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.DownloadConnection;
import com.ss.android.socialbase.downloader.util.DownloadUtils;
import com.ss.android.socialbase.downloader.exception.DownloadRuntimeException;
import com.ss.android.socialbase.downloader.monitor.CacheStore;
import com.ss.android.socialbase.downloader.monitor.ExtraData;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppContextProvider {
    private static volatile Context appContext;
    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
    private static final ExecutorService GROUP_THREE_EXECUTOR = Executors.newCachedThreadPool();
    private static final ExecutorService GROUP_FOUR_EXECUTOR = Executors.newCachedThreadPool();
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final DownloadDataStore DOWNLOAD_CACHE = new com.ss.android.socialbase.downloader.impls.DownloadDataStoreImpl();
    private static final List<DownloadNotificationEventListener> NOTIFICATION_EVENT_LISTENERS = new CopyOnWriteArrayList<>();
    private static final ExceptionHandler EXCEPTION_HANDLER = new ExceptionHandler();
    private static volatile OkHttpClient httpClient;
    private static volatile Object resumeHandler;
    private static volatile boolean enabled = true;

    public static synchronized void setAppContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setResumeHandler(Object handler) {
        resumeHandler = handler;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * The id of a download: the same url and save path always give the same id. It is the tree's id
     * calculator's, the one the download store re-keys its loaded records with.
     */
    public static int getDownloadId(String url, String savePath) {
        return getUrlKeyCalculator().calculateId(url, savePath);
    }

    public static ExecutorService getDefaultExecutor() { return DEFAULT_EXECUTOR; }
    public static ExecutorService getExecutorService() { return DEFAULT_EXECUTOR; }
    public static ExecutorService getGroupThreeExecutor() { return GROUP_THREE_EXECUTOR; }
    public static ExecutorService getGroupFourExecutor() { return GROUP_FOUR_EXECUTOR; }
    public static ExecutorService getDbExecutor() { return DB_EXECUTOR; }
    public static ExecutorService getChunkExecutor() { return DEFAULT_EXECUTOR; }
    public static ExecutorService getExecutor() { return DEFAULT_EXECUTOR; }
    public static void execute(Runnable runnable) { DEFAULT_EXECUTOR.execute(runnable); }
    public static ExecutorService getThreadExecutor() { return DEFAULT_EXECUTOR; }

    /** Downloads run in this process only, so there is no service action to hand over. */
    public static void handleServiceAction() {
    }

    public static void submitTask(Runnable runnable, boolean allowMainThread) {
        if (runnable != null) {
            DEFAULT_EXECUTOR.execute(runnable);
        }
    }

    public static void submitDbTask(Runnable runnable) {
        if (runnable != null) {
            DB_EXECUTOR.execute(runnable);
        }
    }

    public static DownloadDataStore getDownloadCache() { return DOWNLOAD_CACHE; }
    public static DownloadDataStore getDataStore() { return DOWNLOAD_CACHE; }
    public static DownloadDataStore getChunkCache() { return DOWNLOAD_CACHE; }

    public static List<DownloadNotificationEventListener> getNotificationEventListeners() {
        return NOTIFICATION_EVENT_LISTENERS;
    }

    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (AppContextProvider.class) {
                if (httpClient == null) {
                    httpClient = newHttpClientBuilder().build();
                }
            }
        }
        return httpClient;
    }

    public static OkHttpClient.Builder newHttpClientBuilder() {
        return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Opens a GET of url with the given headers through okhttp. IO errors become the tree's
     * BaseException codes (DownloadUtils.throwNetworkException).
     */
    public static DownloadConnection getDownloadConnection(boolean useBackupService, long maxBytes, String url,
                                                           String host, List<HttpHeader> headers, int priority,
                                                           boolean preconnect, DownloadInfo info) throws BaseException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (HttpHeader h : headers) {
                if (h != null && h.name != null && h.value != null) {
                    builder.addHeader(h.name, h.value);
                }
            }
        }
        Call call = getHttpClient().newCall(builder.build());
        try {
            Response response = call.execute();
            return new DownloadConnection(call, response);
        } catch (IOException e) {
            DownloadUtils.throwNetworkException(e, url);
            return null;
        }
    }

    public static boolean isIndependentProcessEnabled() { return false; }

    /** No app-supplied listener of the download list is plugged in here; callers check for null. */
    public static DownloadInfoListListener getDownloadInfoListListener() { return null; }

    /** No host, monitor or event store is plugged in here; callers check for null. */
    public static HostInfo getHostInfo() { return null; }
    public static UrlKeyCalculator getUrlKeyCalculator() { return new com.ss.android.socialbase.downloader.impls.UrlKeyProvider(); }
    public static CacheStore getCacheStore() { return null; }
    public static ExtraData getExtraData() { return null; }

    public static ExceptionHandler getExceptionHandler() { return EXCEPTION_HANDLER; }

    public static class Callbacks {
        /** Told when the cache's connection to the download service is lost. */
        public interface DownloadCallbackProxy {
            void onConnectionLost();
        }
    }

    /** Without an app-supplied handler nothing is converted and nothing counts as retryable. */
    public static class ExceptionHandler {
        public DownloadRuntimeException convertException(Throwable t, Object extra) { return null; }
        public boolean isRetryable(Throwable t) { return false; }
    }

    private static final EventReporter EVENT_REPORTER = new EventReporter();

    public static EventReporter getEventReporter() { return EVENT_REPORTER; }

    /** Hands the download SDK's monitor events to the listener the host set, if any. */
    public static class EventReporter {
        private volatile com.ss.android.socialbase.downloader.monitor.CacheStore listener;

        public void setListener(com.ss.android.socialbase.downloader.monitor.CacheStore listener) {
            this.listener = listener;
        }

        public void reportEvent(int downloadId, String event, org.json.JSONObject json) {
            com.ss.android.socialbase.downloader.monitor.CacheStore l = listener;
            if (l != null) {
                l.onEvent(downloadId, event, json);
            }
        }
    }
}
