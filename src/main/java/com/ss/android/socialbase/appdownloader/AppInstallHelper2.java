/*
 * Installs downloaded APKs and provides helpers for sizes, file names, notifications and install
 * events. An install request enters at installDownloadedApp, which may wait for a job handler,
 * then goes through installByMode. installByMode either delegates to JsonStore or calls
 * installIfFileAvailable, which runs installFromFile on a background executor. installFromFile
 * parses the APK, consults interceptors and compares installed versions, then opens the installed
 * app, starts a ROM-specific install service, or fires an install intent. Parsed PackageInfo is
 * cached on DownloadInfo by getPackageInfo3. The static fields lastResult and notificationChannel
 * are state shared across the whole process.
 */
package com.ss.android.socialbase.appdownloader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ss.android.socialbase.appdownloader.depend.AppConfigDepend;
import com.ss.android.socialbase.appdownloader.depend.AppEventDepend;
import com.ss.android.socialbase.appdownloader.depend.AppEventListenerDepend;
import com.ss.android.socialbase.appdownloader.depend.AppJobDepend;
import com.ss.android.socialbase.appdownloader.detect.RomUtils;
import com.ss.android.socialbase.appdownloader.util.parser.RecordStore;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.NavigationHelper;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.ExtraData;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInstallHelper2 {

    /**
     * Holds the value installDownloadedApp returns: it is set to 1 before the job handler runs and
     * overwritten by the job callback through setLastResult.
     */
    public static int lastResult;

    /**
     * Caches the channel so createNotificationChannel2 builds and registers it only once per
     * process.
     */
    public static NotificationChannel notificationChannel;

    /**
     * Flags passed to every PackageManager and archive query in this class. They are 16384 when
     * the manager setting is enabled and 0 otherwise, so all version checks see the same package
     * set.
     */
    public static int getPackageQueryFlags() {
        return AppDownloadManager.getInstance().isSettingEnabled() ? 16384 : 0;
    }

    /**
     * 将下载Status转为安装状态
     *
     * @param downloadStatus 转换前的下载Status
     * @return 转换后的安装结果
     */
    public static int toInstallResult(int downloadStatus) {
        // The order of the checks matters. The exact values 0, -2 and 1 are tested before the
        // range helpers. Any status that DownloadStatus.isDownloading accepts, or 11, maps to 1,
        // and finished statuses map to 3. Everything else falls back to 0, so -2 gives 2 and an
        // unknown status gives 0.
        if (downloadStatus == 0) {
            return 0;
        } else if (downloadStatus == -2) {
            return 2;
        } else if (downloadStatus == 1) {
            return 4;
        } else if (DownloadStatus.isDownloading(downloadStatus) || downloadStatus == 11) {
            return 1;
        } else if (DownloadStatus.isDownloadOver(downloadStatus)) {
            return 3;
        }
        return 0;

    }

    public static int dpToPx(Context context, float value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 instead of the truncated 27.
        final float scaledDensity = context.getResources().getDisplayMetrics().density;
        return (int) (value * scaledDensity + 0.5f);
    }

    /**
     * 进行安装操作
     *
     * @param context     Context
     * @param downloadId  下载ID
     * @param autoOpen    是否自动打开
     * @return 状态码
     */
    public static int installDownloadedApp(final Context context, final int downloadId, final boolean autoOpen) {

        // With no job handler the install runs at once. Otherwise it runs only after the handler's
        // callback fires.
        final AppJobDepend jobHandler = AppDownloadManager.getInstance().getJobHandler();
        if (jobHandler == null) {
            return installByMode(context, downloadId, autoOpen);
        }
        final DownloadInfo downloadInfo = Downloader.getInstance(context).getDownloadInfo(downloadId);

        // The method returns whatever lastResult holds when handle() returns. If the callback runs
        // synchronously, that is the real install result. Otherwise it is the preset 1, and the
        // real result lands in lastResult later.
        lastResult = 1;
        jobHandler.handle(downloadInfo, new AppJobDepend.Callback() {
            @Override
            public void onJobDone() {
                final int result = installWithFallback(context, downloadId, autoOpen);
                setLastResult(result);
            }
        });

        return lastResult;
    }

    /**
     * Thin wrapper so the job callback and direct callers share the same installByMode path.
     */
    public static int installWithFallback(Context context, int downloadId, boolean autoOpen) {
        return installByMode(context, downloadId, autoOpen);
    }

    private static short[] encodedStrings = {};

    /**
     * Builds a string of end - start chars by XORing each element of encodedStrings in [start,
     * end) with key. start must not exceed end, and end must not exceed the array length, or an
     * exception is thrown.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(decoded);
    }

    
    public static Intent buildInstallIntent(Context context, DownloadInfo downloadInfo
            , @NonNull File targetFile, boolean autoOpen, int[] result) {


        // A per-download URI provider takes precedence over the global event listener inside
        // getApkUri. The save path is passed along as the directory, or as the FileProvider
        // authority in the fallback.
        final IDownloadFileUriProvider downloadFileUriProvider = Downloader.getInstance(context).getDownloadFileUriProvider(downloadInfo.getId());
        String saveDir = AppDownloadManager.getInstance().getSavePath();

        final Uri uri = getApkUri(downloadInfo.getId(), downloadFileUriProvider, context, saveDir, targetFile);

        // Without a URI no install intent can be built. Callers treat null as "not started", and
        // result[0] is left untouched here.
        if (uri == null) {
            return null;
        }

        Intent intent = new Intent(decodeString(163, 189, 161));
        // From API 24, file URIs cannot be shared, so the content URI from the provider needs a
        // read grant for the receiving installer.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri
                , decodeString(189, 228, 1116));

        // Two interceptors may veto the install. If the notification listener is present, its
        // answer overrides the global event handler's. result[0] reports 1 when the final answer
        // intercepts, and 0 otherwise.
        int handle = 0;
        AppEventDepend kind = AppDownloadManager.getInstance().getEventHandler();
        if (kind != null) {
            handle = kind.interceptInstall(downloadInfo.getId(), autoOpen) ? 1 : 0;
        }
        NavigationHelper downloadNotificationEventListener =  Downloader.getInstance(context).getDownloadNotificationEventListener(downloadInfo.getId());

        if (downloadNotificationEventListener != null){
            handle = (downloadNotificationEventListener.interceptInstall(autoOpen) ? 1 : 0);
        }

        result[0] = handle;

        // An intercepted install returns null with result[0] = 1, so installFromFile can tell
        // interception (result 2) from failure (result 0).
        if (handle != 0){
            return null;
        }
        return intent;
    }
    public static int installFromFile(final Context context, final int downloadId, final boolean autoOpen, DownloadInfo downloadInfo, File file) {
        // Only files under the app data directory go through this step. The command is the decoded
        // prefix split into tokens plus the absolute path. It waits for the process to finish,
        // only prints failures, and always destroys the process.
        if (file.getPath().startsWith(Environment.getDataDirectory().getAbsolutePath())){
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(buildCommand(decodeString(0, 10, 5292), file.getAbsolutePath()));
                process.waitFor();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }finally {
                if (process != null) {
                    process.destroy();
                }
            }
        }
        PackageInfo packageInfo = null;
        Throwable throwable = null;
        try {
            // Parsing goes through the DownloadInfo cache. A parse failure leaves packageInfo null
            // and keeps the throwable for the error report below.
            packageInfo = getPackageInfo3(downloadInfo, file);
            if (packageInfo != null){
                downloadInfo.setFilePackageName(packageInfo.packageName);
            }
        } catch (Throwable throwable1) {
            throwable = throwable1;
        }

        // The HTTP handler gets error 2001 with the parse cause when the APK could not be parsed,
        // and event 11 when it could.
        if (AppDownloadManager.getInstance().getHttpHandler() != null){
            if (packageInfo == null){
                BaseException baseException = new BaseException(2001, throwable);
                AppDownloadManager.getInstance().getHttpHandler().handleEvent(downloadInfo, baseException, baseException.getErrorCode());
            }else {
                AppDownloadManager.getInstance().getHttpHandler().handleEvent(downloadInfo, null, 11);
            }
        }
        // A package-name mismatch that an interceptor claims stops the install with result 2
        // before any intent is built.
        if (isPackageUpgrade(context, downloadInfo, packageInfo)){
            return 2;
        }
        // When this setting is on, the parsed package name and version code are kept in the temp
        // cache data on DownloadInfo.
        if (packageInfo != null && DownloadSettings.obtain(downloadInfo.getId())
                .optBoolean(decodeString(10, 32, 9220))){
            downloadInfo.getTempCacheData().put(decodeString(32, 54, 4890), packageInfo.packageName);
            downloadInfo.getTempCacheData().put(decodeString(54, 76, 10086), packageInfo.versionCode);
        }
        int[] flag = new int[1];
        Intent intent;
        // isUpgradeRequired returns false for a null packageInfo, so packageInfo.packageName is
        // safe in this branch. When the installed version already covers the APK, the installed
        // app is launched instead of reinstalling. getLaunchIntentForPackage may still return
        // null, and that then yields 0 below.
        if (isUpgradeRequired(context, downloadInfo, packageInfo)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
        }else {
            // The silent service path is tried only when autoOpen is false. On success a
            // temp-cache marker is set and result 1 is returned without any intent.
            if (!autoOpen && startSilentInstallService(context, downloadId, file)){
                downloadInfo.getTempCacheData().put(decodeString(76, 104, 3013), Boolean.TRUE);
                return 1;
            }
            intent = buildInstallIntent(context, downloadInfo, file, autoOpen , flag);
        }

        // A null intent means 2 when an interceptor claimed the install (flag 1) and 0 otherwise.
        // An example of the latter is a missing URI or launch intent.
        if (intent == null){
            return flag[0] != 1 ? 0 : 2;
        }

        // NEW_TASK is required because the context may be an application or service context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // For linked downloads, this setting value of 1 adds a boolean extra to the intent.
        if (downloadInfo.getLinkMode() > 0 && DownloadSettings.obtain(downloadInfo.getId())
                .optInt(decodeString(104, 129, 5091), 0) == 1) {
            intent.putExtra(decodeString(129, 163, 6849), true);
        }

        // tryInstallFromList may start the intent through its own route. If it does, the result is
        // 1 and startIntentSafely is skipped.
        if (flag[0] == 0 && AppInstallHelper.tryInstallFromList(context, downloadInfo, intent, autoOpen)) {
            return 1;
        }

        return startIntentSafely(context, intent);
    }

    private static String[] buildCommand(String prefix, String argument) {
        // Splits the prefix on whitespace and reserves one more slot for the argument. For
        // example, prefix "a b" with argument "/x" gives {"a", "b", "/x"}, so a path containing
        // spaces stays a single element.
        StringTokenizer tokenizer = new StringTokenizer(prefix);
        String[] command = new String[tokenizer.countTokens() + 1];
        for (int i = 0; tokenizer.hasMoreTokens(); i++) {
            command[i] = tokenizer.nextToken();
        }
        command[command.length - 1] = argument;
        return command;
    }

    public static int startIntentSafely(Context context, Intent intent) {
        // A download monitor may consume the intent. Any exception it throws is ignored, and the
        // code falls back to a plain startActivity.
        try {
            if (AppDownloadManager.getInstance().getDownloadMonitor() != null && AppDownloadManager.getInstance().getDownloadMonitor().handleIntent(intent)) {
                return 1;
            }
        } catch (Throwable throwable) {
        }

        try {
            // Returns 1 if startActivity did not throw and 0 if it did, for example when no
            // activity resolves the intent.
            context.startActivity(intent);
            return 1;
        } catch (Throwable startError) {
            return 0;
        }
    }

    public static PackageInfo getPackageInfoFromPath(Context context, DownloadInfo downloadInfo, String savePath, String name) {
        // Returns null for an empty directory or name, or for a missing file. Otherwise it logs
        // the path and size, then parses through the DownloadInfo cache.
        if (TextUtils.isEmpty(savePath) || TextUtils.isEmpty(name)) {
            return null;
        }
        File file = new File(savePath, name);
        if (!file.exists()) {
            return null;
        }
        Log.e(decodeString(276, 292, 9975), decodeString(228, 264, 4258) + file.getPath() + decodeString(264, 276, 3609) + file.length());
        return getPackageInfo3(downloadInfo, file);
    }

    public static PackageInfo getPackageInfo3(DownloadInfo downloadInfo, File file) {
        // Without a DownloadInfo, the archive is parsed every time.
        if (downloadInfo == null) {
            return RecordStore.parsePackageInfo(AppContextProvider.getAppContext(), file, getPackageQueryFlags());
        }
        PackageInfo packageInfo = downloadInfo.getPackageInfo();
        // Only a non-null cached PackageInfo avoids reparsing. A failed parse stores null, so the
        // next call tries again.
        if (packageInfo == null) {
            packageInfo = RecordStore.parsePackageInfo(AppContextProvider.getAppContext(), file, getPackageQueryFlags());
            downloadInfo.setPackageInfo(packageInfo);
        }
        return packageInfo;
    }


    public static Uri getApkUri(int id,IDownloadFileUriProvider downloadFileUriProvider, Context context, String saveDir, File file) {
        Uri uri = null;

        Throwable throwable = null;
        try {
            // A per-download provider wins. Otherwise the global event listener is asked with the
            // download id. Exceptions from either are caught so the fallback below still runs.
            if (downloadFileUriProvider != null) {
                uri = downloadFileUriProvider.getUriForFile(saveDir, file.getAbsolutePath());
            } else {
                AppEventListenerDepend listener = AppDownloadManager.getInstance().getEventListener();
                if (listener != null) {
                    uri = listener.getUriForFile(id, saveDir, file.getAbsolutePath());
                }
            }
        } catch (Throwable throwable1) {
            throwable = throwable1;
        }

        try {
            if (uri == null) {
                // Below API 24, or without a save path, a plain file URI is used. Otherwise
                // FileProvider is used with saveDir as the authority argument. A failure there is
                // printed and null is returned.
                if (Build.VERSION.SDK_INT < 24 || TextUtils.isEmpty(saveDir)) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = FileProvider.getUriForFile(context
                            , saveDir, file);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }



        return uri;
    }





    /**
     * 格式化File的大小
     *
     * @param fileSize File的大小，b为单位
     * @return 格式化后的字符串
     */
    public static String formatSize(long fileSize) {
        // Always uses the si variant of formatFileSize.
        return formatFileSize(fileSize, true);
    }


    public static String formatSizeWithUnit(long size, long divider, String unitName) {
        // Only dividers above 1 divide, so the byte unit keeps the raw count. The DecimalFormat
        // pattern depends on whether unitName equals one specific decoded unit name.
        double result = size;
        if (divider > 1)
            result = result / divider;
        if (decodeString(292, 294, 4027).equals(unitName)) {
            return new DecimalFormat(decodeString(294, 295, 6985)).format(result) + unitName;
        } else {
            return new DecimalFormat(decodeString(295, 299, 4875)).format(result) + unitName;
        }
    }

    public static String formatFileSize(long fileSize, boolean si) {
        // Dividers are powers of 1024 (2^40 down to 1), ordered largest first so the first one not
        // above fileSize is picked. The names array must stay index-aligned with them.
        long[] byteUnits = {1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
        String[] unitNames = new String[]{decodeString(309, 311, 3992), decodeString(311, 313, 8905), decodeString(313, 315, 7231), decodeString(315, 317, 7486), decodeString(317, 318, 3947)};
        // Sizes below 1, including negatives, return a fixed decoded number followed by the
        // smallest unit name.
        if (fileSize < 1) {
            return decodeString(318, 320, 3506) + unitNames[unitNames.length - 1];
        }
        String result = null;
        // The last divider is 1, so any fileSize of at least 1 matches and result is never null.
        // For example, 1536 first matches 1024 at index 3 and is formatted as 1536 / 1024 = 1.5
        // with unitNames[3].
        for (int i = 0; i < unitNames.length; i++) {
            long divider = byteUnits[i];
            if (fileSize >= divider) {
                result = formatSizeWithSuffix(fileSize, divider, unitNames[i], si);
                break;
            }
        }
        return result;
    }

    public static String formatSizeWithSuffix(long size, long divider, String unitName, boolean si) {

        // The suffix is placed between the number and the unit. The first pattern is used when si
        // is set or the unit matches either of two decoded names. Otherwise the other pattern is
        // used.
        double result = size;
        if (divider > 1)
            result = result / divider;

        String suffix = decodeString(299, 300, 8622);
        if (si || decodeString(300, 302, 7823).equals(unitName) || decodeString(302, 304, 4085).equals(unitName)) {
            return new DecimalFormat(decodeString(305, 309, 8015)).format(result) + suffix + unitName;
        } else {
            return new DecimalFormat(decodeString(304, 305, 7991)).format(result) + suffix + unitName;
        }
    }


    /**
     * 根据设置中的前缀生成文件名
     */
    public static String getFileNameSuffix(String fileSuffix, DownloadSettings downloadSettings) {

        // Returns "" when there are no settings or no config object. When the object exists, the
        // prefix is returned even if it is empty, since optString yields "" for a missing key.
        if (downloadSettings != null) {
            final JSONObject obj = downloadSettings.optJSONObject(decodeString(320, 332, 1804));
            if (obj != null) {
                String prefix = obj.optString(decodeString(332, 340, 1177));
                // A single leading decoded character is stripped from the prefix before use.
                if (!TextUtils.isEmpty(prefix) && prefix.startsWith(decodeString(340, 341, 9023))) {
                    prefix = prefix.substring(1);
                }
                if (!TextUtils.isEmpty(prefix)) {
                    // Without the decoded two-character token, fileSuffix is appended. With it,
                    // the prefix is used as a String.format pattern, and a formatting error leaves
                    // the prefix unchanged.
                    if (!prefix.contains(decodeString(341, 343, 252))) {
                        prefix = prefix + fileSuffix;
                    } else {
                        try {
                            prefix = String.format(prefix, fileSuffix);
                        } catch (Throwable e) {
                        }
                    }
                    // Keeps only the last 255 characters. For example, a 300-character name keeps
                    // substring(45), which preserves the suffix at the end.
                    if (prefix.length() > 255)
                        prefix = prefix.substring(prefix.length() - 255);
                }
                return prefix;
            }
        }
        return "";
    }

    /**
     * 获取默认的文件名称
     */
    public static String getFileNameFromUrl(String url, String name, String mimeType, boolean z) {
        String defaultName = "";
        String result = name;
        // An empty URL always yields "", whatever name was passed.
        if (TextUtils.isEmpty(url)) {
            return defaultName;
        }
        Uri uri = Uri.parse(url);
        String defaultFileName = decodeString(343, 354, 8723);
        // When z is true, a non-empty caller name is kept, and the URL's last segment and the
        // default name are only fallbacks. When z is false, the URL's last segment wins, and the
        // caller name is kept only if the segment is empty. For example, url ".../a.bin" with name
        // "b" gives "b" when z is true and "a.bin" when z is false.
        if (z) {
            if (TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                    result = uri.getLastPathSegment();
                } else {
                    result = defaultFileName;
                }
            }
        } else {
            if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
                result = uri.getLastPathSegment();
            } else if (TextUtils.isEmpty(name)) {
                result = defaultFileName;
            }
        }
        // For the target MIME type, a decoded four-character extension is appended unless the name
        // already ends with it.
        if (matchesTargetMimeType(mimeType)) {
            String extension = decodeString(354, 358, 6917);
            if (!result.endsWith(extension)) {
                result += extension;
            }
        }
        return result;
    }

    public static boolean matchesTargetMimeType(String mimeType) {
        // The empty check keeps null MIME types from reaching equals.
        return !TextUtils.isEmpty(mimeType) && mimeType.equals(decodeString(924, 963, 1841));
    }


    public static void finishActivitySafely(Activity activity) {
        try {
            // Skips activities that are already finishing, and prints any exception thrown by
            // finish().
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void reportInstallResult(DownloadInfo downloadInfo, boolean async, int result) {
        sendInstallResultEvent(downloadInfo, async, result);
    }

    public static void enqueueDownload(DownloadInfo downloadInfo, boolean isWifiRequired, boolean isToast) {
          // Rebuilds a download task from the stored DownloadInfo fields. needWifi is also forced
          // on when isToast is true, and isWifiRequired controls autoResume rather than wifi. The
          // settings string is parsed to JSON, which is null when it is empty or invalid.
          final DownloadTaskBuilder downloadTaskBuilder = new DownloadTaskBuilder(AppContextProvider.getAppContext(), downloadInfo.getUrl())
                .name(downloadInfo.getTitle())
                .setFileName(downloadInfo.getName())
                .savePath(downloadInfo.getSavePath())
                .showNotification(downloadInfo.isShowNotification())
                .autoInstallWithoutNotification(downloadInfo.isAutoInstallWithoutNotification())
                .needWifi(downloadInfo.isOnlyWifi() || isToast)
                .extra(downloadInfo.getExtra())
                .mimeType(downloadInfo.getMimeType())
                .headers(downloadInfo.getExtraHeaders())
                .notifyOnResume(true)
                .retryCount(downloadInfo.getRetryCount())
                .backupRetryCount(downloadInfo.getBackUpUrlRetryCount())
                .backupUrls(downloadInfo.getBackUpUrls())
                .progressIntervalMs(downloadInfo.getMinProgressTimeMsInterval())
                .maxProgressCount(downloadInfo.getMaxProgressCount())
                .autoResume(isWifiRequired)
                .allowProtocolFallback(downloadInfo.isNeedHttpsToHttpRetry())
                .packageName(downloadInfo.getPackageName())
                .md5(downloadInfo.getMd5())
                .expectFileLength(downloadInfo.getExpectFileLength())
                .useBackupHttpService(downloadInfo.isNeedDefaultHttpServiceBackUp())
                .reuseConnection(downloadInfo.isNeedReuseFirstConnection())
                .needIndependentProcess(downloadInfo.isNeedIndependentProcess())
                .setEnqueueType(downloadInfo.getEnqueueType())
                .setForceRedownload(downloadInfo.isForce())
                .headConnectionAvailable(downloadInfo.isHeadConnectionAvailable())
                .needRetryDelay(downloadInfo.isNeedRetryDelay())
                .retryConfig(downloadInfo.getRetryDelayTimeArray())
                .settingsJson(parseDownloadSettings(downloadInfo.getDownloadSettingString()))
                .appIcon(downloadInfo.getIconUrl())
                .executorGroup(downloadInfo.getExecutorGroup())
                .autoInstall(downloadInfo.isAutoInstall());

        AppDownloadManager.getInstance().startTask(downloadTaskBuilder);
    }

    @TargetApi(26)
    public static String createNotificationChannel2(@NonNull final Context context) {
        // The channel id is returned even if creation failed, so callers always get an id to post
        // with.
        String channelId = decodeString(735, 741, 7596);
        try {
            if (notificationChannel == null) {
                // Sound is disabled and no badge is shown. The channel is stored before
                // registration, so later calls skip this block.
                notificationChannel = new NotificationChannel(channelId, decodeString(741, 762, 3164),
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);
                ((NotificationManager) context.getSystemService(decodeString(762, 774, 2567))).createNotificationChannel(notificationChannel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return channelId;
    }

    public static boolean isNotificationColorMatched(Context context) {
        // Only runs above API 20 with a non-null context. It compares a color resource with the
        // first color of a styled attribute set. Any exception returns false, and the TypedArray
        // is recycled in finally.
        if (Build.VERSION.SDK_INT > 20 && context != null) {
            TypedArray a = null;
            try {
                int systemColor = context.getResources().getColor(ConstantLookup.lookupSecondValue());
                int[] attr = {};
                a = context.obtainStyledAttributes(ConstantLookup.lookupFifthValue(), attr);
                int appColor = a.getColor(0, 0);
                return systemColor == appColor;
            } catch (Throwable e) {
            } finally {
                try {
                    if (a != null) {
                        a.recycle();
                    }
                } catch (Throwable e) {
                }
            }
        }
        return false;
    }

    public static boolean startSilentInstallService(Context context, int id, File target) {
        // This setting defaults to 1, which disables the service path. Only a different value
        // enables it.
        if (DownloadSettings.obtain(id)
                .optInt(decodeString(358, 382, 2837), 1) == 1) {
            return false;
        }
        // The service is used only on the two ROM subtypes that RomUtils detects.
        if (!RomUtils.isRomSubTypeOne() && !RomUtils.isRomSubTypeTwo()) {
            return false;
        }
        String packageName = decodeString(382, 403, 6213);
        String service = decodeString(403, 448, 4033);
        // The intent targets an explicit component, and only after hasService confirms it exists.
        // The bundle carries two int values, the APK path and the package name.
        if (com.ss.android.socialbase.downloader.util.DatabaseOpenHelper.hasService(context, packageName, service)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, service));
            Bundle bundle = new Bundle();
            bundle.putInt(decodeString(448, 454, 7195), 0);
            bundle.putInt(decodeString(454, 458, 4905), 256);
            String value1 = target.getPath();
            bundle.putString(decodeString(458, 465, 2558), value1);
            bundle.putString(decodeString(465, 477, 4291), packageName);
            intent.putExtras(bundle);
            try {
                // Returns true only when startService does not throw. Any exception is printed and
                // returns false.
                context.startService(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, DownloadInfo downloadInfo) {

        // With isInstallCheck set, an unknown stored version code makes the check parse the
        // downloaded file instead.
        return isInstalledVersionValid(context, downloadInfo, true);
    }


    public static boolean isPackageUpgrade(Context context, DownloadInfo downloadInfo, PackageInfo packageInfo) {
        // Only a parsed package whose name differs from the expected one is a candidate. A null
        // packageInfo or a matching name returns false.
        if (packageInfo != null && !packageInfo.packageName.equals(downloadInfo.getPackageName())) {
            AppEventDepend eventHandler = AppDownloadManager.getInstance().getEventHandler();
            boolean isPackageUpgrade = false;
            // The global handler is told first with event 8. If it intercepts, the result is true
            // without consulting the listener.
            if (eventHandler != null) {
                eventHandler.onEvent(downloadInfo.getId(), 8, downloadInfo.getPackageName(), packageInfo.packageName, "");
                isPackageUpgrade = eventHandler.isPackageMismatchIntercepted();
                if (isPackageUpgrade){
                    return true;
                }
            }

            NavigationHelper downloadNotificationEventListener =  Downloader.getInstance(context).getDownloadNotificationEventListener(downloadInfo.getId());

            // When a notification listener exists, its decision comes from the app config. The
            // instanceof check also turns a null config into false. With no listener the result is
            // false.
            if (downloadNotificationEventListener != null){
                downloadNotificationEventListener.onEvent(8, downloadInfo, packageInfo.packageName, "");

                AppConfigDepend dependCacheStore = AppDownloadManager.getInstance().getAppConfig();
                isPackageUpgrade = dependCacheStore instanceof AppConfigDepend && ((AppConfigDepend) dependCacheStore).interceptsPackageMismatch();
                return isPackageUpgrade;
            }
        }
        return false;
    }

    public static boolean isUpgradeRequired(Context context, DownloadInfo downloadInfo, PackageInfo packageInfo) {

        // Passing false selects the non-strict comparison. With equal versions the method returns
        // true unless the strict setting is on.
        return isInstallNeeded(context, downloadInfo, packageInfo, false);
    }


    /**
     * 判断已安装的版本是否不低于安装包的版本
     */
    public static boolean isInstallNeeded(Context context, DownloadInfo downloadInfo, PackageInfo packageInfo, boolean maybeNeedInstall) {
        // A null package, or one not installed, returns false. The APK's version code is also
        // saved on downloadInfo as a side effect.
        if (packageInfo == null) {
            return false;
        } else {
            String packageName = packageInfo.packageName;
            int versionCode = packageInfo.versionCode;

            if (downloadInfo != null) {
                downloadInfo.setAppVersionCode(versionCode);
            }
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(packageName, getPackageQueryFlags());
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (info == null) {
                return false;
            }
            int installVersionCode = info.versionCode;

            // For example, with APK version 10 and installed version 10, maybeNeedInstall true
            // gives 10 < 10, which is false. With false and the setting not 1, it gives 10 <= 10,
            // which is true. When the setting is 1, the comparison is strict.
            if (maybeNeedInstall) {
                return versionCode < installVersionCode;
            } else {
                if (downloadInfo != null && DownloadSettings.obtain(downloadInfo.getId())
                        .optInt(decodeString(477, 507, 7285), 0) == 1) {
                    return versionCode < installVersionCode;
                }
                return versionCode <= installVersionCode;
            }
        }
    }


    public static boolean isInstalledWithPackage(Context context, DownloadInfo downloadInfo, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // If the downloaded file exists, the match requires the same package name and exactly
            // the same version code as the installed app.
            File file = new File(downloadInfo.getSavePath(), downloadInfo.getName());
            if (file.exists()) {
                Log.e(decodeString(507, 523, 7344), decodeString(523, 559, 4455) + downloadInfo.getName() + decodeString(559, 572, 685) + file.length() + decodeString(572, 581, 4896) + downloadInfo.getUrl());

                PackageInfo packageInfo = getPackageInfo3(downloadInfo, file);
                if (packageInfo == null) {
                    return false;
                }
                if (!packageInfo.packageName.equals(packageName)) {
                    return false;
                }
                int packageVersionCode = packageInfo.versionCode;
                PackageInfo packageInfo1 = null;
                try {
                    packageInfo1 = context.getPackageManager().getPackageInfo(packageName, getPackageQueryFlags());
                } catch (PackageManager.NameNotFoundException ne) {
                }
                if (packageInfo1 != null && packageVersionCode == packageInfo1.versionCode) {
                    return true;
                }
            } else {
                // If the file is gone, the check falls back to the package name and version code
                // in the temp cache. It applies only when this setting is on, and an absent or
                // empty cached name returns false.
                if (DownloadSettings.obtain(downloadInfo.getId()).optBoolean(decodeString(581, 603, 8759))) {
                    String cachePackageName = DownloadUtils.asString(downloadInfo.getTempCacheData().get(decodeString(603, 625, 6126)), null);
                    int cachePackageinfoCode = DownloadUtils.asInt(downloadInfo.getTempCacheData().get(decodeString(625, 647, 7590)), 0);
                    if (cachePackageName == null || TextUtils.isEmpty(cachePackageName)) {
                        return false;
                    }
                    if (!cachePackageName.equals(packageName)) {
                        return false;
                    }
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(packageName, getPackageQueryFlags());
                    } catch (PackageManager.NameNotFoundException ne) {
                    }
                    if (packageInfo != null && cachePackageinfoCode == packageInfo.versionCode) {
                        return true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isInstalledVersionValid(Context context, DownloadInfo downloadInfo, boolean isInstallCheck) {
        if (downloadInfo == null) {
            return false;
        } else {
            String packageName = downloadInfo.getPackageName();
            int appVersionCode = downloadInfo.getAppVersionCode();

            // A version code of 0 or less means none was recorded. In that case the downloaded
            // file is parsed instead of querying the installed package directly.
            if (appVersionCode <= 0 && isInstallCheck) {
                return isInstallableApk(context, downloadInfo);
            }
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, getPackageQueryFlags());
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo == null) {
                return false;
            }

            int installVersionCode = packageInfo.versionCode;

            // Setting value 1 needs the installed version to be strictly newer. Otherwise an equal
            // version counts as valid.
            if (DownloadSettings.obtain(downloadInfo.getId())
                    .optInt(decodeString(647, 677, 2021), 0) == 1) {
                return appVersionCode < installVersionCode;
            }
            return appVersionCode <= installVersionCode;
        }
    }

    public static boolean isPackageMatch(DownloadInfo downloadInfo, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // A direct name match avoids parsing the APK. The file-based check runs only when a file
        // name is known.
        if (!TextUtils.isEmpty(downloadInfo.getPackageName()) && packageName.equals(downloadInfo.getPackageName())) {
            return true;
        }
        if (!TextUtils.isEmpty(downloadInfo.getName()) && isInstalledWithPackage(AppContextProvider.getAppContext(), downloadInfo, packageName)) {
            return true;
        }
        return false;
    }

    public static boolean hasEnabledFlag(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            // Malformed JSON is printed and gives false. A missing key also defaults to false.
            final JSONObject obj = new JSONObject(key);
            if (obj.optBoolean(decodeString(677, 685, 8426), false)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int setLastResult(int lastResult) {
        AppInstallHelper2.lastResult = lastResult;
        return lastResult;
    }

    /**
     * 安装下载好的安装包
     */
    public static int installIfFileAvailable(final Context context, final int id, final boolean isWifiRequired) {
        final DownloadInfo mDownloadInfo = Downloader.getInstance(context).getDownloadInfo(id);
        if (mDownloadInfo != null) {

            String fileTypeString = mDownloadInfo.getMimeType();
            // Installs only when the MIME type equals the decoded APK type and the save path, name
            // and file are all present. Every other case falls through to result 2 below.
            if (!decodeString(685, 724, 6495).equals(fileTypeString)) {

            } else if (TextUtils.isEmpty(mDownloadInfo.getSavePath()) || TextUtils.isEmpty(mDownloadInfo.getName())) {
            } else {
                final File targetFile = new File(mDownloadInfo.getSavePath(), mDownloadInfo.getName());
                if (targetFile.exists()) {
                    // The install runs on the shared executor, so this method returns 1 right
                    // away. The real result is reported from the runnable.
                    AppContextProvider.execute(new Runnable() {
                        @Override
                        public void run() {
                            int result = installFromFile(context, id, isWifiRequired, mDownloadInfo, targetFile);
                            // The status handler is told only when the install started (result 1).
                            // The install event is reported for every result.
                            if (result == 1 && AppDownloadManager.getInstance().getDownloadStatusHandler() != null) {
                                AppDownloadManager.getInstance().getDownloadStatusHandler().handleStatus(mDownloadInfo, null);
                            }
                            reportInstallResult(mDownloadInfo, isWifiRequired, result);
                        }
                    });

                    return 1;
                }
            }
        }
        // Also reached when the DownloadInfo is missing. sendInstallResultEvent then returns
        // without reporting.
        sendInstallResultEvent(mDownloadInfo, isWifiRequired, 2);
        return 2;
    }

    public static int getAppVersionCode(final Context context, final DownloadInfo downloadInfo) {
        if (context == null || downloadInfo == null || TextUtils.isEmpty(downloadInfo.getSavePath()) || TextUtils.isEmpty(downloadInfo.getName())) {
            return 0;
        }
        // A recorded positive version code is returned without parsing. Otherwise the file is
        // parsed and the version is stored for later calls. Any exception gives 0.
        int versionCode = downloadInfo.getAppVersionCode();
        try {
            if (versionCode > 0) {
                return versionCode;
            } else {
                PackageInfo localPackageInfo = getPackageInfoFromPath(context, downloadInfo, downloadInfo.getSavePath(), downloadInfo.getName());
                if (localPackageInfo != null) {
                    versionCode = localPackageInfo.versionCode;
                    downloadInfo.setAppVersionCode(versionCode);
                    return versionCode;
                }
            }
        } catch (Throwable e) {
        }

        return 0;
    }

    public static String getDefaultSavePath() {
        return DownloadUtils.getDefaultSaveDir();
    }

    public static String formatByteCount(long sizeInByteCount) {
        // Works like formatFileSize but formats through formatSizeWithUnit, which adds no suffix.
        // The dividers are powers of 1024, largest first, and must stay aligned with the names.
        long[] unitCountArray = {1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
        String[] unitNameArray = new String[]{decodeString(724, 726, 8104), decodeString(726, 728, 6146), decodeString(728, 730, 1054), decodeString(730, 732, 4276), decodeString(732, 733, 6443)};
        if (sizeInByteCount < 1) {
            return decodeString(733, 735, 5979) + unitNameArray[unitNameArray.length - 1];
        }
        String result = null;
        // The divider 1 guarantees a match for any size of at least 1. For example, 3 * 1048576
        // matches index 2 and formats 3.0 with unitNameArray[2].
        for (int i = 0; i < unitNameArray.length; i++) {
            long count = unitCountArray[i];
            if (sizeInByteCount >= count) {
                result = formatSizeWithUnit(sizeInByteCount, count, unitNameArray[i]);
                break;
            }
        }
        return result;
    }


    public static boolean isInstallableApk(Context context, DownloadInfo downloadInfo) {
        if (context == null || downloadInfo == null
                || TextUtils.isEmpty(downloadInfo.getSavePath()) || TextUtils.isEmpty(downloadInfo.getName())) {
            return false;
        }

        // Returns true only when the file parses and the installed app's version already covers it
        // under the isUpgradeRequired rule.
        PackageInfo mPkgInfo = getPackageInfoFromPath(context, downloadInfo, downloadInfo.getSavePath(), downloadInfo.getName());
        if (null != mPkgInfo) {
            return isUpgradeRequired(context, downloadInfo, mPkgInfo);
        }

        return false;

    }

    public static void sendInstallResultEvent(DownloadInfo downloadInfo, boolean isWifiRequired, int result) {
        if (downloadInfo == null) {
            return;
        }
        // The first value encodes the flag as 1 or 2, and the install result and file package name
        // are added alongside it. A failed put is printed, and the event is still sent with
        // whatever fields were written.
        final JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(decodeString(774, 781, 8149), isWifiRequired ? 1 : 2);
            jsonObj.put(decodeString(781, 792, 7603), result);
            jsonObj.put(decodeString(792, 809, 9404), downloadInfo.getFilePackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppContextProvider.getEventReporter().reportEvent(downloadInfo.getId(), decodeString(809, 828, 5725), jsonObj);

    }


    public static JSONObject parseDownloadSettings(String jsonString) {
        // Returns null for an empty string or any parse error.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                return jsonObject;
            } catch (Throwable throwable) {
            }
        }
        return null;
    }
    public static boolean matchesJsonFlags(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            final JSONObject obj = new JSONObject(key);
            // Returns true when the first key is true, or when the second key is explicitly false.
            // The second key defaults to true, so its absence does not trigger. Malformed JSON
            // gives false.
            if (obj.optBoolean(decodeString(828, 836, 4919), false)) {
                return true;
            }
            if(!obj.optBoolean(decodeString(836, 866, 947), true)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<String> getDefaultValues() {
        // Capacity 2 matches the two decoded entries added.
        List<String> values = new ArrayList<>(2);
        values.add(decodeString(866, 905, 4973));
        values.add(decodeString(905, 924, 6394));
        return values;
    }

    public static int installByMode(Context context, final int id, boolean autoOpen) {
        // When this setting equals 1, the download's notification is cancelled before installing.
        int settingValue = DownloadSettings.obtain(id).getInt(decodeString(963, 981, 7113));
        if (settingValue == 1) {
            ExtraData.getInstance().cancelNotification(id);
        }

        // 结果未被使用，仅保留调用
        hasEnabledFlag(JsonStore.getInstance().getConfigJson());

        boolean delegateInstall = false;
        // Setting value 1 hands the install to JsonStore. Otherwise the file-based path with the
        // background executor is used.
        if (DownloadSettings.obtain(id)
                .optInt(decodeString(981, 1001, 5619), 0) == 1) {
            delegateInstall = true;
        }

        if (delegateInstall) {
            return JsonStore.getInstance().install(context, id, autoOpen);
        } else {
            return installIfFileAvailable(context, id, autoOpen);
        }
    }
}
