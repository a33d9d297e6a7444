/*
 * Holds the download library's process-wide setup as public static fields: the application context
 * and the pluggable config objects the host app supplies. Several getters lazily install a no-op
 * or default object on first use and keep it in the field, so those getters never return null; the
 * rest return the field as stored, which may be null. isInitialized checks that five of the
 * host-supplied objects are present. getDownloadDirectory builds a storage path from the context,
 * the OS version and the extra JSON.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.download.api.config.ControllerConfig;
import com.ss.android.download.api.config.DialogBuilderHolder;
import com.ss.android.download.api.config.DialogConfig;
import com.ss.android.download.api.config.DownloadRouter;
import com.ss.android.download.api.config.ExtraProvider;
import com.ss.android.download.api.config.FileConvertCallback;
import com.ss.android.download.api.config.LogConfig;
import com.ss.android.download.api.config.MonitorConfig;
import com.ss.android.download.api.config.PageConfig;
import com.ss.android.download.api.config.PolicyConfig;
import com.ss.android.download.api.config.PrefsHelper;
import com.ss.android.download.api.config.RouteConfig;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.error.ErrorHandler;
import com.ss.android.download.api.model.ModelProvider;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.appdownloader.callback.NotificationListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

import org.json.JSONObject;

public class DownloadGlobals {
    /**
     * Only the application context is stored here, never the caller's own context, so an Activity
     * passed to the init methods is not retained.
     */
    public static Context appContext;
    public static com.ss.android.download.api.config.DownloadSettings downloadSettings;
    public static com.ss.android.download.api.config.EventLogger eventLogger;
    public static DialogBuilderHolder downloadConfig;
    public static com.ss.android.download.api.config.NetworkConfig networkConfig;
    public static com.ss.android.download.api.config.FileHandler fileHandler;
    public static ExtraProvider extraProvider;
    public static ModelProvider modelProvider;
    public static DialogConfig dialogConfig;
    public static NotificationListener notificationListener;
    public static com.ss.android.download.api.config.EventConfig eventConfig;
    public static ControllerConfig controllerConfig;
    public static MonitorConfig monitorConfig;
    public static PolicyConfig policyConfig;
    public static PrefsHelper uiConfig;
    public static PageConfig pageConfig;
    public static FileConvertCallback eventPolicy;
    public static LogConfig logConfig;
    public static ErrorHandler errorHandler;
    public static DownloadRouter downloadRouter;
    public static RouteConfig routeConfig;

    /**
     * This single shared instance is returned whenever no extra JSON is available. Anything a
     * caller puts into it is seen by every later caller.
     */
    public static final JSONObject emptyJson = new JSONObject();

    /**
     * Throws when the context or its application context is null. Otherwise it overwrites any
     * context set earlier.
     */
    public static void initContext(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            throw new IllegalArgumentException(decodeString(0, 15, 1920));
        }
        appContext = context.getApplicationContext();
    }

    /**
     * Never throws and never replaces a context that is already set. A null context, or one
     * without an application context, is ignored.
     */
    public static void initContextIfAbsent(Context context) {
        if (appContext != null) {
            return;
        }
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    /**
     * Throws IllegalArgumentException until one of the init methods has stored a context.
     * getDownloadDirectory relies on this, and its catch turns that throw into null.
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalArgumentException(decodeString(15, 30, 29124));
        }
        return appContext;
    }

    public static com.ss.android.download.api.config.DownloadSettings getDownloadSettings() {
        return downloadSettings;
    }

    public static void setDownloadSettings(@NonNull com.ss.android.download.api.config.DownloadSettings settings) {
        downloadSettings = settings;
    }

    public static void setNetworkConfig(@NonNull com.ss.android.download.api.config.NetworkConfig config) {
        networkConfig = config;
    }

    public static void setFileHandler(@NonNull com.ss.android.download.api.config.FileHandler handler) {
        fileHandler = handler;
    }

    public static void setExtraProvider(@NonNull ExtraProvider provider) {
        extraProvider = provider;
    }

    public static void setDownloadConfig(@NonNull DialogBuilderHolder config) {
        downloadConfig = config;
    }

    public static void setModelProvider(@NonNull ModelProvider provider) {
        modelProvider = provider;
    }

    public static void setDialogConfig(@NonNull DialogConfig config) {
        dialogConfig = config;
    }

    /**
     * Accepts null; getErrorHandler then installs a no-op handler on its next call.
     */
    public static void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public static void setDownloadRouter(DownloadRouter router) {
        downloadRouter = router;
    }

    /**
     * Nothing is kept in this class; the option goes straight to the AppDownloader singleton.
     */
    public static void setAppDownloaderOption(String option) {
        AppDownloader.getInstance().setOption(option);
    }

    public static com.ss.android.download.api.config.NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    /**
     * The default handler is created once and cached in the field. A later setFileHandler call
     * replaces it.
     */
    @NonNull
    public static com.ss.android.download.api.config.FileHandler getFileHandlerForLib() {
        if (fileHandler == null) {
            fileHandler = new com.ss.android.download.api.impl.DefaultFileHandler();
        }
        return fileHandler;
    }

    @NonNull
    public static DialogBuilderHolder getDownloadConfig() {
        if (downloadConfig == null) {
            downloadConfig = new com.ss.android.download.api.impl.DefaultDialogBuilderHolder();
        }
        return downloadConfig;
    }

    /**
     * The class has no setter for this field, so it holds the no-op logger below unless code
     * assigns the public field directly. Both logging methods of the no-op logger do nothing.
     */
    @NonNull
    public static com.ss.android.download.api.config.EventLogger getEventLoggerForLib() {
        if (eventLogger == null) {
            eventLogger = new com.ss.android.download.api.config.EventLogger() {
                @Override
                public void logTaggedEvent(@Nullable Context context, @NonNull DownloadModel model, @Nullable DownloadController controller, @Nullable DownloadEventConfig downloadEventConfig, String type, @NonNull String eventTag) {
                }

                @Override
                public void logEvent(@Nullable Context context, @NonNull DownloadModel model, @Nullable DownloadController controller, @Nullable DownloadEventConfig downloadEventConfig) {
                }
            };
        }
        return eventLogger;
    }

    /**
     * A listener that ignores every notification is installed on first call if none was assigned.
     */
    public static NotificationListener getNotificationListenerForLib() {
        if (notificationListener == null) {
            notificationListener = new NotificationListener() {
                @Override
                public void onNotify(DownloadInfo downloadInfo, BaseException baseException, int scene) {
                }
            };
        }
        return notificationListener;
    }

    public static MonitorConfig getMonitorConfig() {
        return monitorConfig;
    }

    /**
     * The no-op fallback drops every monitor event.
     */
    @NonNull
    public static LogConfig getLogConfig() {
        if (logConfig == null) {
            logConfig = new LogConfig() {
                @Override
                public void monitorEvent(String tag, int downloadId, JSONObject jsonObject) {
                }
            };
        }
        return logConfig;
    }

    /**
     * getExtra is called up to twice, once for the null test and once more for the returned value.
     */
    @NonNull
    public static JSONObject getExtraJson() {
        if (extraProvider == null || extraProvider.getExtra() == null) {
            return emptyJson;
        }
        return extraProvider.getExtra();
    }

    public static FileConvertCallback getEventPolicy() {
        return eventPolicy;
    }

    @Nullable
    public static DialogConfig getDialogConfig() {
        return dialogConfig;
    }

    @Nullable
    public static PageConfig getPageConfig() {
        return pageConfig;
    }

    /**
     * The tag is decoded from slice [30,35) on each call.
     */
    public static String getTagName() {
        return decodeString(30, 35, 4817);
    }

    public static com.ss.android.download.api.config.EventConfig getEventConfig() {
        return eventConfig;
    }

    public static ControllerConfig getControllerConfig() {
        return controllerConfig;
    }

    public static PolicyConfig getPolicyConfig() {
        return policyConfig;
    }

    /**
     * Returns the field as stored, which stays null until setDownloadRouter is called.
     */
    @NonNull
    public static DownloadRouter getDownloadRouter() {
        return downloadRouter;
    }

    public static PrefsHelper getUiConfig() {
        return uiConfig;
    }

    /**
     * The fallback handler discards reported exceptions, so callers can report without a null
     * check.
     */
    @NonNull
    public static ErrorHandler getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = new ErrorHandler() {
                @Override
                public void reportException(Throwable throwable, String errorMessage) {
                }
            };
        }
        return errorHandler;
    }

    /**
     * The fallback route does nothing.
     */
    @NonNull
    public static RouteConfig getRouteConfig() {
        if (routeConfig == null) {
            routeConfig = new RouteConfig() {
                @Override
                public void route(@Nullable Context context, @NonNull DownloadModel model, @Nullable DownloadController controller, @Nullable DownloadEventConfig downloadEventConfig, String type, int downloadId) {
                }
            };
        }
        return routeConfig;
    }

    /**
     * Returns null if any step throws, including getContext with no context set.
     */
    public static String getDownloadDirectory() {
        try {
            int targetSdkVersion = getContext().getApplicationInfo().targetSdkVersion;
            // Scoped storage is assumed when the device runs API 29 or later and the app either
            // targets above 29, or targets 29 without legacy storage. Example: SDK 30, target 29,
            // legacy on: the first clause is false and 29 is not above 29, so the method falls
            // through to the external storage root. isExternalStorageLegacy is only reached when
            // SDK_INT is at least 29, because the && short-circuits.
            if (Build.VERSION.SDK_INT >= 29 && ((targetSdkVersion == 29 && !Environment.isExternalStorageLegacy()) || targetSdkVersion > 29)) {
                // Uses the app-specific Downloads folder. If getExternalFilesDir returns null, the
                // resulting exception is caught and the method returns null.
                return getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
            // Appends a sub-path to the external storage root. The sub-path is read from the
            // host's extra JSON under a fixed key, with a fixed default when the key is absent.
            return Environment.getExternalStorageDirectory().getPath() + File.separator + getExtraJson().optString(decodeString(35, 56, 7280), decodeString(56, 68, 3933));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns true only when all five of these fields are non-null. appContext and the other
     * config fields are not checked.
     */
    public static boolean isInitialized() {
        return (downloadSettings == null || networkConfig == null || extraProvider == null || dialogConfig == null || downloadRouter == null) ? false : true;
    }

    // Decodes the XOR-masked characters in [start, end) of encodedChars.
    private static String decodeString(int start, int end, int xorKey) {
        char[] characters = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            characters[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(characters);
    }

    /**
     * Holds slices [0,15) and [15,30) for the two exception messages, [30,35) for the tag, [35,56)
     * for the extra-JSON key and [56,68) for the default path segment.
     */
    private static short[] encodedChars = {1987, 2031, 2030, 2036, 2021, 2040, 2036, 1952, 2025, 2035, 1952, 2030, 2037, 2028, 2028, 29063, 29099, 29098, 29104, 29089, 29116, 29104, 29156, 29101, 29111, 29156, 29098, 29105, 29096, 29096, 4832, 4863, 4838, 4863, 4833, 7188, 7189, 7190, 7185, 7173, 7196, 7172, 7215, 7171, 7185, 7174, 7189, 7215, 7188, 7193, 7170, 7215, 7198, 7185, 7197, 7189, 3871, 3876, 3881, 3896, 3865, 3890, 3882, 3891, 3889, 3890, 3900, 3897};
}
