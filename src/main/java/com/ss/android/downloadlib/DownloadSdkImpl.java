/*
 * Implements the SDK's chained configuration API, in which most setters store their argument in
 * DownloadGlobals and return this. initDownloader installs a default notification-click callback
 * when the builder has none, adds an install handler for completed files and initializes the
 * downloader. init then checks whether DownloadGlobals reports itself initialized, installs the
 * error handler, default save path and download monitor, and runs ROM and environment checks on
 * the secondary pool. init reads state that the setters fill, so they should run first; if
 * DownloadGlobals is not initialized, init logs a warning and continues.
 */
package com.ss.android.downloadlib;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.download.api.DownloadSdk;
import com.ss.android.download.api.config.DialogBuilderHolder;
import com.ss.android.download.api.config.DownloadRouter;
import com.ss.android.download.api.config.FileHandler;
import com.ss.android.download.api.config.DialogConfig;
import com.ss.android.download.api.config.ExtraProvider;
import com.ss.android.download.api.config.NetworkConfig;
import com.ss.android.download.api.config.PrefsHelper;
import com.ss.android.download.api.model.ModelProvider;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.event.DownloadActionHandler;
import com.ss.android.downloadlib.addownload.AdDownloadUtils;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.exception.ExceptionLogger;
import com.ss.android.downloadlib.action.InstallFileHandler;
import com.ss.android.downloadlib.install.DownloadStatusChecker;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.appdownloader.depend.AppEventDepend;
import com.ss.android.socialbase.appdownloader.detect.EnvironmentChecker;
import com.ss.android.socialbase.appdownloader.detect.RomUtils;
import com.ss.android.socialbase.downloader.depend.NavigationHelper;
import com.ss.android.socialbase.downloader.depend.NotificationClickCallback;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor;
import com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor.ForegroundCallback;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

public class DownloadSdkImpl implements DownloadSdk {
    /**
     * Same XOR scheme as the other decode helpers, reading this class's static array.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public DownloadSdk setExtraData(@NonNull DialogConfig dialogConfig) {
        DownloadGlobals.setDialogConfig(dialogConfig);
        // Besides storing the dialog config, registers an anonymous foreground callback that
        // overrides nothing.
        AppForegroundMonitor.getInstance().setCallback(new ForegroundCallback() {
        });
        return this;
    }

    @Override
    public DownloadSdk setDownloadConfig(@NonNull com.ss.android.download.api.config.DownloadSettings newSettings) {
        DownloadGlobals.setDownloadSettings(newSettings);
        return this;
    }

    @Override
    public DownloadSdk setNetworkConfig(@NonNull NetworkConfig newInterceptor) {
        DownloadGlobals.setNetworkConfig(newInterceptor);
        return this;
    }

    @Override
    public DownloadSdk setEventConfig(@NonNull FileHandler envHolder) {
        DownloadGlobals.setFileHandler(envHolder);
        return this;
    }

    @Override
    public DownloadSdk setPermissionConfig(@NonNull ExtraProvider appConfig) {
        DownloadGlobals.setExtraProvider(appConfig);
        return this;
    }

    @Override
    public DownloadSdk setDialogBuilderHolder(@NonNull DialogBuilderHolder pageConfig) {
        // The holder is stored through setDownloadConfig.
        DownloadGlobals.setDownloadConfig(pageConfig);
        return this;
    }

    @Override
    public DownloadSdk setLogConfig(DownloadRouter newInterceptor) {
        DownloadGlobals.setDownloadRouter(newInterceptor);
        return this;
    }

    @Override
    public DownloadSdk setModelConfig(@NonNull ModelProvider osConfig) {
        DownloadGlobals.setModelProvider(osConfig);
        return this;
    }

    @Override
    public DownloadSdk initDownloader(DownloaderBuilder dwnBuilder) {
        // A callback the caller already set is kept; the default below is installed only when none
        // is set.
        if (dwnBuilder.getNotificationClickCallback() == null) {
            dwnBuilder.notificationClickCallback(new NotificationClickCallback() {
                @Override
                public boolean onClick(DownloadInfo info) {
                    DownloadSettings downloadSettings = DownloadSettings.obtain(info.getId());
                    // When this per-download setting is 1 the click is always consumed, and only a
                    // download in status -2 is handed to DownloadHandlerService.
                    if (downloadSettings.getInt(decode(24, 42, 5006)) == 1) {
                        if (info.getStatus() == -2) {
                            AppEventDepend eventHandler = AppDownloadManager.getInstance().getEventHandler();
                            NavigationHelper downloadNotificationEventListener = Downloader.getInstance(DownloadGlobals.getContext()).getDownloadNotificationEventListener(info.getId());
                            DownloadHandlerService.start(DownloadGlobals.getContext(), info, eventHandler, downloadNotificationEventListener);
                        }
                        return true;
                    }
                    // Otherwise the URL attempt runs first, and a second setting equal to 1
                    // reports the click as handled even when no URL opened.
                    boolean tryOpenUrl = tryOpenUrl(info);
                    if (downloadSettings.getInt(decode(42, 63, 3250), 0) == 1) {
                        return true;
                    }
                    return tryOpenUrl;
                }

                // Returns false when no UI config is set or the chosen URL is empty; ad downloads
                // read the URL from per-download settings, and other downloads use the extra
                // string from AdDownloadUtils.
                private boolean tryOpenUrl(DownloadInfo info) {
                    String string;
                    PrefsHelper uiConfig = DownloadGlobals.getUiConfig();
                    if (uiConfig != null) {
                        AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(info);
                        if (adInfo != null && adInfo.isAd()) {
                            string = DownloadSettings.obtain(info.getId()).getString(decode(0, 24, 9638), null);
                        } else {
                            string = AdDownloadUtils.getExtraString(info);
                        }
                        if (!TextUtils.isEmpty(string)) {
                            return uiConfig.openUrl(DownloadGlobals.getContext(), string);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onCancel(DownloadInfo info) {
                    // Cancel clicks are never consumed by this callback.
                    return false;
                }

                @Override
                public boolean onComplete(DownloadInfo info) {
                    // A null info returns false; otherwise ad downloads go through the click
                    // handler, others get an install check by package name, and either way the
                    // notification for the id is cancelled and true is returned.
                    if (info == null) {
                        return false;
                    }
                    AdDownloadInfo adInfo = ModelManager.getInstance().getAdInfo(info);
                    if (adInfo != null) {
                        DownloadActionHandler.handleDownloadClick(adInfo);
                    } else {
                        DownloadStatusChecker.checkInstallStatus(DownloadGlobals.getContext(), info.getPackageName());
                    }
                    DownloadNotificationManager.getInstance().cancel(info.getId());
                    return true;
                }

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encodedChars[start + index] ^ key);
                    }
                    return new String(chars);
                }

                private short[] encodedChars = {9671, 9666, 9721, 9672, 9673, 9682, 9679, 9664, 9679, 9669, 9671, 9682, 9679, 9673, 9672, 9721, 9676, 9683, 9675, 9686, 9721, 9683, 9684, 9674, 5088, 5089, 5114, 5095, 5096, 5095, 5101, 5103, 5114, 5095, 5089, 5088, 5073, 5089, 5118, 5114, 5073, 5052, 3286, 3291, 3265, 3283, 3280, 3294, 3287, 3309, 3286, 3287, 3294, 3287, 3270, 3287, 3309, 3286, 3291, 3283, 3294, 3293, 3285};

            });
        }
        // The install handler is added on every call, whether or not the click callback came from
        // the caller.
        dwnBuilder.addDownloadCompleteHandler(new InstallFileHandler());
        // All callbacks and handlers must be on the builder before this call, since the downloader
        // is initialized from it here.
        Downloader.initOrCover(dwnBuilder, true);
        return this;
    }

    @Override
    public DownloadSdk setChannel(String channel) {
        DownloadGlobals.setAppDownloaderOption(channel);
        return this;
    }

    @Override
    public void init() {
        // A missing setup only logs a warning; init carries on either way.
        if (!DownloadGlobals.isInitialized()) {
            ExceptionLogger.getInstance().reportWarning(decode(0, 23, 8391));
        }
        // Installs the handler that other classes, such as DownloadEventListener's catch block,
        // obtain through DownloadGlobals.getErrorHandler().
        DownloadGlobals.setErrorHandler(ExceptionLogger.getInstance());
        try {
            // A failure to set the default save path is printed and ignored, so init still
            // completes.
            AppDownloadManager.getInstance().setDefaultSavePath2(DownloadGlobals.getDownloadDirectory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // AdDownloadManager's singleton becomes the download monitor.
        AppDownloadManager.getInstance().setDownloadMonitor(AdDownloadManager.getInstance());
        // ROM detection and environment evaluation run on the secondary pool, so init may return
        // before they finish.
        DownloadExecutors.getInstance().executeOnSecondary(new Runnable() {
            @Override
            public void run() {
                RomUtils.matchesRomName("");
                if (RomUtils.isRomSubTypeThree()) {
                    // The data-store provider is enabled only when the ROM sub-type check passes.
                    AppContextProvider.setEnabled(true);
                }
                EnvironmentChecker.evaluateEnvironment(DownloadGlobals.getContext());
            }
        });
    }

    /**
     * Character data for this class's static decode call.
     */
    private static short[] encodedChars = {8371, 8371, 8355, 8360, 8368, 8361, 8363, 8360, 8358, 8355, 8354, 8373, 8423, 8366, 8361, 8366, 8371, 8423, 8354, 8373, 8373, 8360, 8373};

}
