/*
 * Static helpers for starting an ad download task. prepareAndStart checks the builder and asks
 * resolveSavePath for an attempt code. It then starts the task through AppDownloadManager and
 * records an AdDownloadInfo for it with createDownloadRecord. Finally it either lets
 * handleDeepLinkAction take over or shows a start toast. The remaining methods are small
 * predicates on model types and status codes, plus a reader for one field in a task's extra JSON.
 */
package com.ss.android.downloadlib.addownload;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.action.DownloadFileHandler;
import com.ss.android.socialbase.downloader.depend.DownloadInterceptor;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.AppInstallHelper;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;
import com.ss.android.socialbase.appdownloader.DownloadTaskBuilder;
import com.ss.android.socialbase.appdownloader.filter.ActionFilter;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDownloadUtils {
    /**
     * Encoded characters for setting keys, action names, mime type and toast texts, read back
     * through _map.
     */
    private static short[] _stringTable = new short[]{44, 59, 58, 55, 44, 59, 61, 42, 13, 63, 40, 59, 14, 63, 42, 54, 23, 56, 14, 49, 45, 45,
            55, 60, 50, 59, 5541, 5550, 5558, 5551, 5549, 5550, 5536, 5541, 5534, 5554, 5557, 5536, 5555, 5557, 5534,
            5557, 5550, 5536, 5554, 5557, 5534, 5557, 5540, 5561, 5557, 21140, 20582, 22189, 16749, -32741, -3990,
            23689, 22606, 3908, 28023, 31202, 3908, -24918, 26755, 30829, 29895, 31584, 19231, 18925, 20262, 22758,
            -26224, 4363, 4352, 4376, 4353, 4355, 4352, 4366, 4363, 4400, 4363, 4358, 4381, 7819, 7814, 7837, 7856,
            7809, 7822, 7810, 7818, 5496, 5481, 5481, 5493, 5488, 5498, 5496, 5485, 5488, 5494, 5495, 5430, 5487, 5495,
            5501, 5431, 5496, 5495, 5501, 5483, 5494, 5488, 5501, 5431, 5481, 5496, 5498, 5490, 5496, 5502, 5500, 5428,
            5496, 5483, 5498, 5489, 5488, 5487, 5500, 6606, 6597, 6621, 6596, 6598, 6597, 6603, 6606, 6645, 6607, 6620,
            6607, 6596, 6622, 6645, 6597, 6618, 6622, 7707, 7706, 7681, 7708, 7699, 7708, 7702, 7700, 7681, 7708, 7706,
            7707, 7722, 7711, 7680, 7704, 7685, 7722, 7680, 7687, 7705, 3733, 3740, 3755, 3716, 3736, 3733, 3738, 3719,
            6932, 6937, 6928, 6917, 5937, 5933, 5920, 5935, 5918, 5922, 3679, 3651, 3662, 3649, 3696, 3655, 7952, 7948,
            7937, 7950, 7999, 7943, 1416, 1428, 1433, 1430, 1447, 1438, 6743, 6731, 6726, 6729, 6776, 6722, 483, 511,
            498, 509, 460, 503, 4466, 4462, 4451, 4460, 4445, 4448, 7485, 7457, 7468, 7459, 7442, 7468, 1935, 1940,
            1939, 1931, 1955, 1929, 1938, 1943, 1938, 1939, 1931, 1938, 1955, 1935, 1939, 1929, 1934, 1951, 1945, 1955,
            1939, 1938, 1955, 1935, 1928, 1949, 1934, 1928, 1929, 1932};
    // 按区间异或解码字符串表
    private static String _map(int value, int offset, int fieldWidth)
    {
        // Slice [value, offset) XORed with fieldWidth; for example _map(171, 179, k) gives 8
        // characters.
        char[] chars = new char[offset - value];
        for (int i = 0; i < offset - value; i++) chars[i] = (char)(fieldWidth ^ _stringTable[value + i]);
        return new String(chars);
    }

    public static boolean handleDeepLinkAction(DownloadTaskBuilder builder,
                                                @NonNull DownloadSettings settings,
                                                int downloadId) {
        // A missing or empty action list means nothing to handle.
        JSONArray jsonArray = settings.optJSONArray(_map(171, 179, 3828));
        if (jsonArray == null || jsonArray.length() == 0) {
            return false;
        }
        JSONObject replaceJson = null;
        boolean isReplace = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject actionJson = jsonArray.optJSONObject(i);
            if (actionJson != null) {
                // optString gives an empty string for a missing field, so the equals calls below
                // never see null.
                String action = actionJson.optString(_map(179, 183, 7008));
                String replaceAction = _map(183, 189, 5953);
                if (replaceAction.equals(action) || ActionFilter.isApplicable(actionJson)) {
                    // These four actions count as success only when the installer check returns
                    // code 0.
                    if (action.equals(_map(225, 231, 7501)) || action.equals(_map(219, 225, 4354))
                            || action.equals(_map(207, 213, 6695)) || action.equals(_map(201, 207, 1528))) {
                        if (AppInstallHelper.resolveInstallerResult(actionJson, settings).code == 0) {
                            isReplace = true;
                        }
                    } else if (action.equals(_map(213, 219, 403)) || action.equals(_map(189, 195, 3631))) {
                        // These two actions count as success unconditionally.
                        isReplace = true;
                    } else if (action.equals(_map(195, 201, 8032))) {
                        if (AppInstallHelper.resolveInstallerResultFallback(actionJson, settings).code == 0) {
                            isReplace = true;
                        }
                    } else if (action.equals(replaceAction)) {
                        // The replace action is only remembered here, not treated as success.
                        replaceJson = actionJson;
                    }
                    if (isReplace) {
                        // The first success ends the scan, so a replace entry listed after it is
                        // never reached and the method returns false.
                        break;
                    }
                }
            }
        }
        // Goes on only when a replace entry was found and its flag field equals 1.
        if (replaceJson == null ||
                replaceJson.optInt(_map(231, 261, 2044)) != 1) {
            return false;
        }
        return AppInstallHelper.handleJumpUnknownSource(
                AppContextProvider.getAppContext(),
                null,
                replaceJson,
                downloadId,
                new com.ss.android.socialbase.appdownloader.InstallResult()
        );

    }

    public static boolean isTypeTwoModel(DownloadModel model) {
        if (model == null) {
            return false;
        }
        // A null model counts as not type 2.
        return model.getModelType() == 2;
    }

    public static boolean isAdDownloadModel(DownloadModel mode) {
        // All three must hold: an ad, an AdDownloadModel instance, and model type 1.
        return mode.isAd() && mode instanceof AdDownloadModel &&
                mode.getModelType() == 1;
    }


    /** A controller's link mode above 0 asks to open the installed app instead of downloading again. */
    public static boolean isLinkModeSupported(int linkMode) {
        return linkMode > 0;
    }

    public static boolean isActiveStatus(int statue) {
        // Status 1 counts as both active and initial.
        return statue == 2 || statue == 1;
    }

    public static boolean isInitialStatus(int status) {
        return status == 0 || status == 1;
    }

    /**
     * Returns the attempt code: −1 when the app info or its payload is missing, 0 when an earlier
     * task's redirected path is reused, the install precondition result for a new task of a fixed
     * mime type, 8 for any other existing task and 9 otherwise.
     */
    public static int resolveSavePath(DownloadTaskBuilder builder, String key) {
        DownloadSettings downloadSettings = DownloadSettings.obtain(builder.getExtraJson());
        JSONObject appInfo = downloadSettings.optJSONObject(_map(73, 85, 4463));
        if (appInfo == null) {
            return -1;
        }
        String appInfoPayload = appInfo.optString(_map(85, 93, 7919));
        if (TextUtils.isEmpty(appInfoPayload)) {
            return -1;
        }

        String url = builder.getUrl();
        final String packageFileName = builder.getTargetDir();
        String appLabel = TextUtils.isEmpty(packageFileName) ? AppInstallHelper2.getFileNameFromUrl(key, url, builder.getNotificationTitle(), true) : packageFileName;
        // Keeps the last 255 characters, so a 300-character label loses its first 45.
        if (appLabel.length() > 255) {
            appLabel = appLabel.substring(appLabel.length() - 255);
        }
        String fileName = TextUtils.isEmpty(url) ? appLabel : url;
        String targetDir = builder.getMd5();//得到的是SDK下载路径
        if (TextUtils.isEmpty(targetDir)) {
            targetDir = AppInstallHelper2.getDefaultSavePath();
        }
        // Applied to the builder only when the install precondition check below returns 0.
        final String outPath = (targetDir) + File.separator + AppInstallHelper2.getFileNameSuffix(fileName, downloadSettings);
        DownloadInfo existDownloadInfo = AppDownloadManager.getInstance().queryDownloadInfo(builder.getContext(), key);
        // An earlier task with a redirected path keeps that path and its stored settings; a parse
        // failure of those settings still returns 0.
        if (existDownloadInfo != null && existDownloadInfo.isSavePathRedirected()) {
            builder.setMd5(existDownloadInfo.getSavePath());
            try {
                JSONObject redirectExtra = new JSONObject(existDownloadInfo.getDownloadSettingString());
                builder.setExtraJson(redirectExtra);
            } catch (Throwable t) {
                return 0;
            }
            return 0;
        }
        // Only a new task whose resolved mime type matches the fixed one reaches the install
        // check.
        if (existDownloadInfo == null) {
            String mime = AppDownloadManager.getInstance().resolveMimeType(appLabel, builder.getNotificationTitle());
            if (_map(93, 132, 5401).equalsIgnoreCase(mime)) {
                int installRet = AppInstallHelper.checkInstallPreconditions(downloadSettings);
                if (installRet == 0) {
                    builder.setMd5(outPath);
                }
                return installRet;
            }
        }
        return existDownloadInfo != null ? 8 : 9;
    }

    public static AdDownloadInfo createDownloadRecord(AdRequest request, int taskId) {
        AdDownloadInfo ret = new AdDownloadInfo(request.model, request.eventConfig, request.controller, taskId);
        DownloadSettings settings = DownloadSettings.obtain(taskId);
        // Defaults to 1, so the installed-package check runs only when the setting is explicitly
        // above 1.
        int spType = settings.optInt(_map(132, 150, 6570), 1);
        if (spType > 1) {
            try {
                String pkg = request.model.getPackageName();
                if (!TextUtils.isEmpty(pkg)) {
                    PackageInfo pkgInfo = DownloadGlobals.getContext()
                            .getPackageManager().getPackageInfo(pkg, 0);
                    if (pkgInfo != null) {
                        ret.setCompleted(true);
                    } else {
                        ret.setCompleted(false);
                    }
                }
            } catch (Throwable t) {
            }
        }
        return ret;
    }

    public static String getExtraString(DownloadInfo info) {
        if (info == null) {
            return null;
        }
        String exStr = null;
        try {
            String extra = info.getExtra();
            if (!TextUtils.isEmpty(extra)) {
                // The null fallback makes an absent field return null; a parse failure of the
                // extra JSON also ends in null.
                exStr = new JSONObject(extra).optString(_map(150, 171, 7797), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exStr;
    }

    public static int prepareAndStart(@NonNull AdRequest request, boolean isTaskPending, DownloadTaskBuilder taskBuilder) {
        // Returns 0 without starting anything when the builder, its task key or its context is
        // missing.
        if (taskBuilder == null || TextUtils.isEmpty(taskBuilder.getTaskKey()) || taskBuilder.getContext() == null) {
            return 0;
        }
        final String uniqueKey = taskBuilder.getTaskKey();
        int attemptCode;

        try {
            attemptCode = resolveSavePath(taskBuilder, uniqueKey);
        } catch (Throwable e) {
            DownloadGlobals.getErrorHandler().reportException(e, _map(0, 26, 94));
            // Any failure while resolving the path is reported and turned into attempt code 4.
            attemptCode = 4;
        }

        taskBuilder.setAttempt(attemptCode);
        if (attemptCode == 0) {
            // The file handler is attached only when resolveSavePath returned 0.
            taskBuilder.setUriProvider(new DownloadFileHandler());
        }
        if (!taskBuilder.isAutoResume()) {
            taskBuilder.setInterceptor(new DownloadInterceptor());
        }
        // The returned id keys both the record below and the settings the record reads.
        final int taskId = AppDownloadManager
                .getInstance().startTask(taskBuilder);

        final AdDownloadInfo adInfo = createDownloadRecord(request, taskId);


        AdDownloadManager.getInstance().addInfo(adInfo);
        // The task id also serves as the record's position, which AdDownloadStarter passes to the
        // retry-flag check.
        adInfo.setPosition(taskId);
        adInfo.setLaunchTime(System.currentTimeMillis());
        adInfo.setInstallTime(0);

        final DownloadSettings dls = DownloadSettings.obtain(taskBuilder.getExtraJson());
        // When the deep link action handles the task, no toast is shown.
        if (handleDeepLinkAction(taskBuilder, dls, taskId)) {
            return taskId;
        }
        if (!request.model.isShowToast()) {
            return taskId;
        }
        // Text comes from the model first, then from settings, then from one of two built-in
        // strings chosen by isTaskPending.
        String customText = request.model.getStartToast();
        if (TextUtils.isEmpty(customText)) {
            customText = dls.optString(_map(26, 51, 5569));
        }
        if (TextUtils.isEmpty(customText)) {
            customText = isTaskPending ? _map(51, 68, 3942) : _map(68, 73, 5869);
        }

        DownloadGlobals.getDownloadConfig().showToast(2,
                taskBuilder.getContext(), request.model, customText, null, 0);
        return taskId;

    }
}
