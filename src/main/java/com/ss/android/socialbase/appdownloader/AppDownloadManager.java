/*
 * Connects a host app to the Downloader engine through one lazily created, shared instance. The
 * host supplies its dependency objects through initialize and the setters. init stores the
 * application context and registers the broadcast receiver and the JobScheduler retry callback,
 * with static flags that make later calls return early. startTask turns a DownloadTaskBuilder into
 * a DownloadTask: it normalizes headers, file name, title, mime type and save path, merges
 * per-task settings keyed by the download id, wires the listeners, and starts the task right away
 * or after a confirmation dialog. The remaining methods look a url up across several directories,
 * list tasks filtered by a fixed mime type, and map operation codes onto pause, restart, resume or
 * install.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.depend.AppConfigDepend;
import com.ss.android.socialbase.appdownloader.depend.AppDownloadDepend;
import com.ss.android.socialbase.appdownloader.depend.AppEventDepend;
import com.ss.android.socialbase.appdownloader.depend.AppEventListenerDepend;
import com.ss.android.socialbase.appdownloader.depend.AppInstallHandler;
import com.ss.android.socialbase.appdownloader.depend.AppJobDepend;
import com.ss.android.socialbase.appdownloader.depend.AppLifecycleDepend;
import com.ss.android.socialbase.appdownloader.depend.AppSdkDepend;
import com.ss.android.socialbase.appdownloader.depend.DialogCallback;
import com.ss.android.socialbase.appdownloader.handler.DownloadResumeHandler;
import com.ss.android.socialbase.appdownloader.device.DeviceInfo;
import com.ss.android.socialbase.appdownloader.notification.DownloadNotificationListener;
import com.ss.android.socialbase.appdownloader.notification.NotificationDialogHelper;
import com.ss.android.socialbase.appdownloader.notification.NotificationIconLoader;
import com.ss.android.socialbase.downloader.constants.BrandConstants;
import com.ss.android.socialbase.downloader.depend.DownloadDepend;
import com.ss.android.socialbase.downloader.depend.DownloadMonitorDepend;
import com.ss.android.socialbase.downloader.depend.DownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.depend.DownloadStatusDepend;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.NotificationEventDepend;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadFactory;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.ReserveWifiStatusListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DownloadRetryManager;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.monitor.DownloadMonitorUtils;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppDownloadManager {
    /**
     * Read and written under the double-checked locking in getInstance; being volatile keeps
     * another thread from seeing a reference to an object whose constructor has not finished.
     */
    public static volatile AppDownloadManager instance;
    /**
     * Set only after all three registerReceiver calls have succeeded, so a failed registration
     * leaves it false and registerReceivers would run its body again on a later call.
     */
    public static boolean receiverRegistered;
    /**
     * Checked first thing in init and set as its last step, so a call whose context is null
     * returns without setting it and a later call can still initialize.
     */
    public static boolean initialized;
    /**
     * Every constant string of the class is a slice of this table, read by decode with its own XOR
     * key; the slices are consecutive ranges such as 0 to 10 and 10 to 49.
     */
    private static short[] encodedStrings = {8833, 8871, 8881, 8870, 8953, 8853, 8883, 8881, 8890, 8864, 99, 114, 114, 110, 107, 97, 99, 118, 107, 109, 108, 45, 116, 108, 102, 44, 99, 108, 102, 112, 109, 107, 102, 44, 114, 99, 97, 105, 99, 101, 103, 47, 99, 112, 97, 106, 107, 116, 103, 6191, 6176, 6186, 6204, 6177, 6183, 6186, 6240, 6176, 6187, 6202, 6240, 6189, 6177, 6176, 6176, 6240, 6157, 6145, 6144, 6144, 6155, 6157, 6170, 6151, 6168, 6151, 6170, 6167, 6161, 6157, 6150, 6159, 6144, 6153, 6155, 2868, 2875, 2865, 2855, 2874, 2876, 2865, 2939, 2876, 2875, 2849, 2864, 2875, 2849, 2939, 2868, 2870, 2849, 2876, 2874, 2875, 2939, 2839, 2842, 2842, 2817, 2826, 2838, 2842, 2840, 2821, 2841, 2832, 2817, 2832, 2833, 4973, 4962, 4968, 4990, 4963, 4965, 4968, 4898, 4991, 4991, 4898, 4965, 4962, 4984, 4969, 4962, 4984, 4898, 4973, 4975, 4984, 4965, 4963, 4962, 4898, 4936, 4931, 4955, 4930, 4928, 4931, 4941, 4936, 4947, 4943, 4931, 4929, 4956, 4928, 4937, 4952, 4937, 4572, 4563, 4569, 4559, 4562, 4564, 4569, 4499, 4564, 4563, 4553, 4568, 4563, 4553, 4499, 4572, 4574, 4553, 4564, 4562, 4563, 4499, 4589, 4604, 4606, 4598, 4604, 4602, 4600, 4578, 4604, 4601, 4601, 4600, 4601, 3011, 3020, 3014, 3024, 3021, 3019, 3014, 2956, 3019, 3020, 3030, 3015, 3020, 3030, 2956, 3011, 3009, 3030, 3019, 3021, 3020, 2956, 3058, 3043, 3041, 3049, 3043, 3045, 3047, 3069, 3056, 3047, 3058, 3054, 3043, 3041, 3047, 3046, 4398, 4415, 4413, 4405, 4415, 4409, 4411, 7615, 7600, 7610, 7596, 7601, 7607, 7610, 7664, 7607, 7600, 7594, 7611, 7600, 7594, 7664, 7615, 7613, 7594, 7607, 7601, 7600, 7664, 7571, 7579, 7578, 7575, 7583, 7553, 7571, 7569, 7563, 7568, 7562, 7579, 7578, 348, 339, 342, 351, 6444, 6499, 6514, 6505, 8913, 8896, 8896, 8924, 8921, 8915, 8913, 8900, 8921, 8927, 8926, 8863, 8902, 8926, 8916, 8862, 8913, 8926, 8916, 8898, 8927, 8921, 8916, 8862, 8896, 8913, 8915, 8923, 8913, 8919, 8917, 8861, 8913, 8898, 8915, 8920, 8921, 8902, 8917, 2886, 2897, 2887, 2881, 2905, 2897, 2923, 2880, 2901, 2887, 2911, 2923, 2907, 2882, 2897, 2886, 2886, 2909, 2896, 2897, 2923, 2887, 2897, 2880, 2880, 2909, 2906, 2899, 2887, 8709, 8711, 8716, 8705, 8718, 8721, 8759, 8718, 8711, 8730, 8715, 8717, 130, 150, 151, 140, 188, 138, 141, 144, 151, 130, 143, 143, 188, 148, 138, 151, 139, 188, 141, 140, 151, 138, 133, 138, 128, 130, 151, 138, 140, 141, 8096, 8116, 8117, 8110, 8094, 8104, 8111, 8114, 8117, 8096, 8109, 8109, 8094, 8118, 8104, 8117, 8105, 8110, 8116, 8117, 8094, 8111, 8110, 8117, 8104, 8103, 8104, 8098, 8096, 8117, 8104, 8110, 8111, 4009, 4002, 4013, 4014, 4000, 4009, 3987, 4002, 4003, 4024, 4005, 4010, 4005, 4015, 4013, 4024, 4005, 4003, 4002, 3987, 4025, 4005, 1842, 1843, 1832, 1845, 1850, 1845, 1855, 1853, 1832, 1845, 1843, 1842, 1916, 1836, 1849, 1838, 1841, 1845, 1839, 1839, 1845, 1843, 1842, 1916, 1842, 1849, 1849, 1848, 1916, 1842, 1843, 1832, 1916, 1838, 1849, 1837, 1833, 1849, 1839, 1832, 1904, 1916, 1839, 1832, 1853, 1838, 1832, 1916, 1848, 1843, 1835, 1842, 1840, 1843, 1853, 1848, 1916, 1894, 4186, 4191, 4191, 4223, 4180, 4172, 4181, 4183, 4180, 4186, 4191, 4207, 4186, 4168, 4176, 8915, 8918, 8918, 8850, 8918, 8925, 8901, 8924, 8926, 8925, 8915, 8918, 8850, 8902, 8915, 8897, 8921, 8850, 8919, 8896, 8896, 8925, 8896, 8840, 8855, 8897, 456, 458, 475, 496, 459, 448, 472, 449, 451, 448, 462, 459, 496, 454, 449, 457, 448, 496, 461, 470, 496, 451, 454, 476, 475, 5212, 5214, 5199, 5242, 5195, 5195, 5247, 5204, 5196, 5205, 5207, 5204, 5210, 5215, 5234, 5205, 5213, 5204, 5147, 5214, 5193, 5193, 5204, 5193, 5121, 5150, 5192, 9149, 9202, 9187, 9208, 257, 272, 272, 268, 265, 259, 257, 276, 265, 271, 270, 335, 278, 270, 260, 334, 257, 270, 260, 274, 271, 265, 260, 334, 272, 257, 259, 267, 257, 263, 261, 333, 257, 274, 259, 264, 265, 278, 261, 8333, 8348, 8348, 8320, 8325, 8335, 8333, 8344, 8325, 8323, 8322, 8387, 8346, 8322, 8328, 8386, 8333, 8322, 8328, 8350, 8323, 8325, 8328, 8386, 8348, 8333, 8335, 8327, 8333, 8331, 8329, 8385, 8333, 8350, 8335, 8324, 8325, 8346, 8329, 3292, 3277, 3277, 3281, 3284, 3294, 3292, 3273, 3284, 3282, 3283, 3218, 3275, 3283, 3289, 3219, 3292, 3283, 3289, 3279, 3282, 3284, 3289, 3219, 3277, 3292, 3294, 3286, 3292, 3290, 3288, 3216, 3292, 3279, 3294, 3285, 3284, 3275, 3288, 8388, 8405, 8407, 8415, 8405, 8403, 8401, 8427, 8402, 8408, 8405, 8403, 8427, 8407, 8411, 8410, 8402, 8413, 8403, 4790};
    /**
     * Built during static initialization; Java runs static initializers in textual order, so
     * encodedStrings must stay declared above this line or decode would read a null array.
     */
    public static String logTag = decode(742, 743, 4818);
    /**
     * Created lazily by registerReceivers; the same instance is registered for all three intent
     * filters.
     */
    public DownloadReceiver receiver;
    public AppConfigDepend appConfig;
    public AppEventDepend eventHandler;
    /**
     * Receives the events of the default DownloadDepend that startTask creates when the builder
     * supplies none; a null value makes those events be dropped.
     */
    public AppDownloadDepend httpHandler;
    public AppLifecycleDepend lifecycleHandler;
    public AppJobDepend jobHandler;
    public DownloadMonitorDepend downloadMonitor;
    public DownloadStatusDepend downloadStatusHandler;
    public AppEventListenerDepend eventListener;
    public AppSdkDepend sdkDepend;
    public String appName;
    /**
     * setSavePath never stores an empty value here, so once set this stays non-empty.
     */
    public String savePath;
    public boolean initFlag = false;

    /**
     * Builds a string of end minus start chars, where char i is key XOR encodedStrings[start + i];
     * for example decode(742, 743, k) yields a one-char string. start must not exceed end and both
     * must lie within the table, or an exception is thrown.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ encodedStrings[start + index]);
        }
        return new String(chars);
    }

    /**
     * Static accessor used by the anonymous DownloadDepend in startTask; it reads the field at
     * event time, so a handler set after the task started is still reached.
     */
    public static AppDownloadDepend getHttpHandlerFrom(AppDownloadManager manager) {
        return manager.httpHandler;
    }

    /**
     * Adapts an AppInstallHandler to the NotificationEventDepend the task builder expects; a null
     * handler yields a null listener, which is then passed to the builder unchanged.
     */
    private NotificationEventDepend createDownloadListener(final AppInstallHandler handler) {
        if (handler == null) {
            return null;
        }
        NotificationEventDepend listener = new NotificationEventDepend() {
            @Override
            public String getEventTag() {
                return handler.getEventTag();
            }

            @Override
            public boolean shouldContinue(boolean continueDownloadWithoutWifi) {
                return handler.shouldContinue(continueDownloadWithoutWifi);
            }

            @Override
            public void onNotificationEvent(int eventType, DownloadInfo downloadInfo, String scene, String event) {
                // Event types 1, 3, 5, 6 and 7 go to onEvent, 8 to onPackageEvent, 9 to
                // onContextEvent and 10 to onDownloadInfoEvent; any other type, for example 2 or
                // 4, is ignored.
                switch (eventType) {
                    case 1:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                        // Reads status and download time from downloadInfo, so these types expect
                        // a non-null info.
                        handler.onEvent(eventType, scene, downloadInfo.getStatus(), downloadInfo.getDownloadTime());
                        break;
                    case 8:
                        handler.onPackageEvent(eventType, downloadInfo.getPackageName(), scene, event);
                        break;
                    case 9:
                        // Passes the application context instead of reading downloadInfo, so this
                        // case does not dereference the info.
                        handler.onContextEvent(AppContextProvider.getAppContext(), scene);
                        break;
                    case 10:
                        handler.onDownloadInfoEvent(downloadInfo);
                        break;
                    default:
                        break;
                }
            }
        };
        return listener;
    }

    /**
     * Returns null at once when any input is missing, which lets queryDownloadInfo pass directory
     * getters that may return null; otherwise the engine is asked for the record matching both the
     * url and the directory's absolute path.
     */
    private DownloadInfo findDownloadInfo(Context context, String url, File savePath) {
        if (context == null
                || TextUtils.isEmpty(url)
                || savePath == null) {
            return null;
        }
        Downloader downloader = Downloader.getInstance(context);
        DownloadInfo info = downloader.getDownloadInfo(url, savePath.getAbsolutePath());
        return info;
    }

    /**
     * 给当前下载任务添加默认的头部信息
     *
     * @param headers 目标下载任务的头部信息
     * @return 添加默认头部信息的结果
     */
    private List<HttpHeader> addDefaultHeader(List<HttpHeader> headers) {

        // A fresh list is built with new HttpHeader objects, so the caller's list and header
        // objects are left as they were.
        List<HttpHeader> updatedHeaders = new ArrayList<>();
        String defaultHeaderName = decode(0, 10, 8916);
        // Stays true while no header carries the default name; despite its name, it tracks whether
        // the default header is missing, not whether the input list is empty.
        boolean isEmpty = true;
        if (headers != null && headers.size() > 0) {
            for (HttpHeader header : headers
            ) {
                // Headers that are null or have an empty name or value are dropped. Example:
                // [("A","1"), (null,"x")] keeps only ("A","1") and then gains the default header.
                if (header == null || TextUtils.isEmpty(header.getName())
                        || TextUtils.isEmpty(header.getValue())) {
                    continue;
                }
                // Uses case-sensitive equals, so a header whose name differs from the default only
                // in letter case counts as absent and both headers end up in the result.
                if (header.getName().equals(defaultHeaderName)) {
                    isEmpty = false;
                }
                updatedHeaders.add(new HttpHeader(header.getName(), header.getValue()));
            }
        }

        // Also taken for a null or empty input, which yields a list holding only the default
        // header with DeviceInfo.deviceInfo as its value.
        if (isEmpty) {
            updatedHeaders.add(new HttpHeader(defaultHeaderName, DeviceInfo.deviceInfo));
        }

        return updatedHeaders;
    }

    /**
     * Static bridge that lets the confirmation dialog callback in startTask reach the private
     * startDownload.
     */
    public static void resumeTask(AppDownloadManager manager, DownloadTask task, int errorCode,
                                  boolean forceReplaceUrl) {
        manager.startDownload(task, errorCode, forceReplaceUrl);
    }

    /**
     * Starts the task, then stamps the resulting DownloadInfo: the anti-hijack code is always
     * stored, while the redirect flag is only ever set to true here and never cleared. Example:
     * errorCode 0 with forceReplaceUrl true stores 0 and marks the info redirected.
     */
    private void startDownload(DownloadTask task, int errorCode, boolean forceReplaceUrl) {
        if (task == null) {
            return;
        }
        task.download();
        DownloadInfo info = task.getDownloadInfo();
        if (info != null) {
            info.setAntiHijackErrorCode(errorCode);
        }
        if (info != null && forceReplaceUrl) {
            info.setSavePathRedirected(forceReplaceUrl);
        }
    }

    /**
     * Asks AppInstallHelper2 to install the downloaded file for this id and returns true only when
     * that call reports 1; any other result gives false.
     */
    public static boolean isDownloadComplete(Context context, int downloadId) {
        int installDownloadAppResult = AppInstallHelper2.installDownloadedApp(context,
                downloadId, true);
        return installDownloadAppResult == 1;
    }

    /**
     * 查询downloader中同一个链接且savePathRedirected == true的记录
     */
    private DownloadInfo findRedirectedDownloadInfo(Context context, String url) {
        // Returns the first record in list order whose savePathRedirected flag is true, or null
        // when the list is null or has none.
        List<DownloadInfo> downloadInfoList = Downloader.getInstance(context).getDownloadInfoList(url);
        if (downloadInfoList != null) {
            for (DownloadInfo info : downloadInfoList
            ) {
                if (info != null && info.isSavePathRedirected()) {
                    return info;
                }

            }
        }
        return null;
    }

    /**
     * Does nothing when the context is null or init already succeeded.
     */
    private void init(Context context) {
        if (context == null) {
            return;
        }
        if (initialized) {
            return;
        }
        BrandConstants.init(decode(10, 49, 2));
        // Must come before registerReceivers, which registers through
        // AppContextProvider.getAppContext(); with the order swapped the receivers would be
        // registered on whatever context was stored before.
        AppContextProvider.setAppContext(context);
        AppContextProvider.setResumeHandler(new DownloadResumeHandler());
        registerReceivers();

        registerJobScheduler();

        initialized = true;
    }

    /**
     * Lazy singleton with double-checked locking: the unsynchronized check keeps later calls
     * lock-free, and the second check inside the lock stops two threads from both constructing an
     * instance.
     */
    public static AppDownloadManager getInstance() {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager();
                }
            }
        }
        return instance;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Registers one receiver under three filters. Android matches a filter that has no data scheme
     * only against intents without data, and a filter with a scheme only against intents whose
     * data uses that scheme, so actions arriving with and without data need separate filters.
     */
    private void registerReceivers() {
        if (receiverRegistered) {
            return;
        }
        if (receiver == null) {
            receiver = new DownloadReceiver();
        }

        try {
            IntentFilter firstFilter = new IntentFilter();
            firstFilter.addAction(decode(49, 85, 6222));
            firstFilter.addAction(decode(85, 121, 2901));
            firstFilter.addAction(decode(121, 163, 4876));

            IntentFilter secondFilter = new IntentFilter();
            secondFilter.addAction(decode(163, 198, 4541));
            secondFilter.addAction(decode(198, 236, 2978));
            secondFilter.addDataScheme(decode(236, 243, 4446));

            IntentFilter thirdFilter = new IntentFilter();
            thirdFilter.addAction(decode(243, 278, 7646));
            thirdFilter.addDataScheme(decode(278, 282, 314));

            AppContextProvider.getAppContext().registerReceiver(receiver, firstFilter);
            AppContextProvider.getAppContext().registerReceiver(receiver, secondFilter);
            AppContextProvider.getAppContext().registerReceiver(receiver, thirdFilter);

            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerJobScheduler() {
        // 注册JobScheduler重试回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // JobScheduler exists from API 21, so on older devices no retry callback is installed.
            // When installed, each retry that DownloadRetryManager schedules is handed to
            // RetryJobSchedulerService with its delay, thread flag and job id.
            DownloadRetryManager.setListener(new DownloadRetryManager.RetryCallback() {
                @Override
                public void onRetryScheduled(DownloadInfo downloadInfo,
                                             long delayMillisecond, boolean mainThreadDelay,
                                             int jobId) {
                    RetryJobSchedulerService.scheduleRetry(downloadInfo,
                            delayMillisecond, mainThreadDelay, jobId);
                }
            });
        }
    }

    /**
     * Returns the download id of the started or pending task, or 0 when the builder, its context,
     * the url, the save path or the file name is missing, or when any step throws.
     */
    public int startTask(DownloadTaskBuilder taskBuilder) {
        if (taskBuilder == null
                || taskBuilder.getContext() == null) {
            return 0;
        }

        try {
            // Built before the url check, so every task created below carries the default header.
            List<HttpHeader> headers = addDefaultHeader(taskBuilder.getExtraHeaders());
            String url = taskBuilder.getUrl();
            if (TextUtils.isEmpty(url)) {
                return 0;
            }
            int antiHijackErrorCode = taskBuilder.getAntiHijackErrorCode();
            // A nonzero anti-hijack code marks this call as a retry; that flips the last argument
            // of getFileNameFromUrl and decides whether the info is marked as redirected (passed
            // as !hasRetry).
            boolean hasRetry = antiHijackErrorCode != 0;
            String fileName = taskBuilder.getName();
            String title = taskBuilder.getTitle();
            if (TextUtils.isEmpty(fileName)) {
                fileName = AppInstallHelper2.getFileNameFromUrl(url,
                        title, taskBuilder.getMimeType(),
                        !hasRetry);
            }
            // Example: a 300-char name becomes substring(45), keeping chars 45 to 299. A null name
            // from the helper would throw here and end in the catch below, returning 0.
            if (fileName.length() > 255) {// 如果下载文件的名称超过文件系统的限制，就截取文件名的后255个字符
                fileName = fileName.substring(fileName.length() - 255);
            }
            if (TextUtils.isEmpty(title)) {// 当Notification标题为空时，以文件名作为标题进行显示
                title = fileName;
            }

            String mimeType = taskBuilder.getMimeType();
            // When the name ends in a fixed suffix and the builder's mime type does not match the
            // helper's target, a fixed mime type replaces it; otherwise the builder's type is
            // kept, including null.
            if (fileName.endsWith(decode(282, 286, 6402))
                    && !AppInstallHelper2.matchesTargetMimeType(taskBuilder.getMimeType())) {
                mimeType = decode(286, 325, 8880);
            }
            String savePath = taskBuilder.getSavePath();
            // The builder's path takes priority; the helper's default is used only when the
            // builder's path is empty, and if that is empty too the call returns 0.
            if (TextUtils.isEmpty(taskBuilder.getSavePath())) {
                savePath = AppInstallHelper2.getDefaultSavePath();
            }
            if (TextUtils.isEmpty(savePath)) {
                return 0;
            }
            if (TextUtils.isEmpty(fileName)) {
                return 0;
            }
            // The id depends only on url and save path, so the same url saved into the same
            // directory maps to the same id; per-task settings below are keyed by it.
            int downloadId = AppContextProvider.getDownloadId(url, savePath);
            // When a boolean setting in the builder's settings is on, the builder's settings are
            // replaced with the settings string stored on an existing record with this id; a
            // missing record keeps them, and a parse failure is ignored.
            if (DownloadSetting.obtain(taskBuilder.getDownloadSetting()).optBoolean(decode(325, 354, 2868))) {
                DownloadInfo downloadInfo = Downloader.getInstance(AppContextProvider.getAppContext()).getDownloadInfo(downloadId);

                if (downloadInfo != null) {
                    try {
                        taskBuilder.setDownloadSetting(new JSONObject(downloadInfo.getDownloadSettingString()));
                    } catch (Throwable ignore) {
                    }
                }
            }
            // Registers the settings under the id before the DownloadSetting.obtain(downloadId)
            // reads below, so those reads see this task's values.
            DownloadSetting.addTaskDownloadSetting(downloadId, taskBuilder.getDownloadSetting());
            boolean force = taskBuilder.isForce();
            boolean needReValidateAPK = DownloadSetting.obtain(downloadId).optInt(decode
                    (354, 366, 8808), 1) == 1;
            // Force is raised only when the int setting is 1 (its default), the caller did not
            // already force, a file already exists at the target, and the engine has no record for
            // this id.
            if (!force && needReValidateAPK && DownloadUtils.fileExists(savePath, fileName) && Downloader.getInstance(taskBuilder.getContext()).getDownloadInfo(downloadId) == null) {
                force = true;
            }
            IDownloadListener downloadListener = taskBuilder.getNotificationListener();
            // A builder-supplied listener wins; otherwise a notification listener is created only
            // when either notification flag is on, from the NotificationDepend when one is given,
            // else from id, title, path, name and extra.
            if (downloadListener == null && (taskBuilder.isShowNotification() || taskBuilder.isNotificationVisible())) {
                if (taskBuilder.getNotificationDepend() != null) {
                    downloadListener = new DownloadNotificationListener(taskBuilder.getNotificationDepend());
                } else {
                    downloadListener = new DownloadNotificationListener(taskBuilder.getContext(), downloadId,
                            title, savePath, fileName, taskBuilder.getExtra());
                }
            }
            DownloadDepend downloadHandler = taskBuilder.getDepend();
            if (downloadHandler == null) {
                // Default dependency that forwards each event to httpHandler as read at event
                // time, and does nothing while it is null.
                downloadHandler = new DownloadDepend() {
                    @Override
                    public void handleEvent(DownloadInfo downloadInfo, BaseException baseException,
                                            int errCode) {
                        if (getHttpHandlerFrom(AppDownloadManager.this) != null) {
                            getHttpHandlerFrom(AppDownloadManager.this).handleEvent(downloadInfo,
                                    baseException, errCode);
                        }
                    }
                };
            }
            // 添加DownloadNotificationEventListener事件
            List<DownloadNotificationEventListener> dnl = AppContextProvider.getNotificationEventListeners();
            // Each globally registered notification event listener is added to this builder before
            // the task is built.
            if (!dnl.isEmpty()) {
                for (DownloadNotificationEventListener listener : dnl) {
                    taskBuilder.addNotificationEventListener(listener);
                }
            }
            String extra = taskBuilder.getExtra();
            try {
                JSONObject extraJson;
                // An empty extra starts a new JSON object, so extra becomes a JSON string holding
                // just the two keys below.
                if (!TextUtils.isEmpty(extra)) {
                    extraJson = new JSONObject(extra);
                } else {
                    extraJson = new JSONObject();
                }
                // Two keys, the extra option and the notification-visible flag, are written into
                // extra; if extra is not valid JSON the exception is ignored and the original
                // string is kept.
                extraJson.put(decode(366, 396, 227), taskBuilder.getExtraOption());
                extraJson.put(decode(396, 429, 8129), taskBuilder.isNotificationVisible());
                extra = extraJson.toString();
            } catch (Throwable ignore) {
            }
            // Notifications are on when either builder flag is set; the icon is fetched in advance
            // only when the per-task int setting is at least 1.
            boolean showNotification = taskBuilder.isShowNotification() || taskBuilder.isNotificationVisible();
            if (showNotification && DownloadSetting.obtain(downloadId).optInt(decode(429, 451, 4044)) >= 1) {
                NotificationIconLoader.getInstance().loadIcon(downloadId, taskBuilder.getIconUrl());
            }
            // Passes the builder's options to the engine's factory together with the values
            // computed above: normalized headers, name, title, path, mime type, extra, force, the
            // notification listener, the depend and the adapted install-event listener.
            DownloadTask task = DownloadFactory.with(taskBuilder.getContext()).url(url)
                    .backUpUrls(taskBuilder.getBackUpUrls()).name(fileName).title(title).savePath(savePath)
                    .onlyWifi(taskBuilder.isOnlyWifi()).extraHeaders(headers)
                    .depend(downloadHandler).retryCount(taskBuilder.getRetryCount())
                    .backUpUrlRetryCount(taskBuilder.getBackUpUrlRetryCount()).showNotification(showNotification)
                    .extra(extra)
                    .mimeType(mimeType).minProgressTimeMsInterval(taskBuilder.getMinProgressTimeMsInterval())
                    .maxProgressCount(taskBuilder.getMaxProgressCount())
                    .mainThreadListener(taskBuilder.getMainThreadListener()).notificationListener(downloadListener)
                    .notificationEventListener(createDownloadListener(taskBuilder.getAppInstallHandler()))
                    .force(force).autoResumed(taskBuilder.isAutoResumed())
                    .showNotificationForAutoResumed(taskBuilder.isShowNotificationForAutoResumed())
                    .chunkStategy(taskBuilder.getChunkStrategy())
                    .chunkAdjustCalculator(taskBuilder.getChunkAdjustCalculator())
                    .needHttpsToHttpRetry(taskBuilder.isNeedHttpsToHttpRetry())
                    .packageName(taskBuilder.getPackageName()).md5(taskBuilder.getMd5())
                    .expectFileLength(taskBuilder.getExpectFileLength())
                    .needRetryDelay(taskBuilder.isNeedRetryDelay())
                    .retryDelayTimeArray(taskBuilder.getRetryDelayTimeArray())
                    .needDefaultHttpServiceBackUp(taskBuilder.isNeedDefaultHttpServiceBackUp())
                    .needReuseFirstConnection(taskBuilder.isNeedReuseFirstConnection())
                    .needReuseChunkRunnable(taskBuilder.isNeedReuseChunkRunnable())
                    .needIndependentProcess(taskBuilder.isNeedIndependentProcess())
                    .enqueueType(taskBuilder.getEnqueueType()).monitorDepend(taskBuilder.getMonitorDepend())
                    .retryDelayTimeCalculator(taskBuilder.getRetryDelayTimeCalculator())
                    .headConnectionAvailable(taskBuilder.isHeadConnectionAvailable())
                    .fileUriProvider(taskBuilder.getFileUriProvider())
                    .diskSpaceHandler(taskBuilder.getDiskSpaceHandler())
                    .needChunkDowngradeRetry(taskBuilder.isNeedChunkDowngradeRetry())
                    .notificationClickCallback(taskBuilder.getNotificationClickCallback())
                    .downloadSetting(taskBuilder.getDownloadSetting()).iconUrl(taskBuilder.getIconUrl())
                    .needSDKMonitor(taskBuilder.isNeedSDKMonitor()).monitorScene(taskBuilder.getMonitorScene())
                    .extraMonitorStatus(taskBuilder.getExtraMonitorStatus())
                    .executorGroup(taskBuilder.getExecutorGroup())
                    .throttleNetSpeed(taskBuilder.getThrottleNetSpeed())
                    .distinctDirectory(taskBuilder.isDistinctDirectory())
                    .setAutoInstall(taskBuilder.isAutoInstall());
            // Completion handlers are copied only when the builder holds at least one.
            if (task != null && !taskBuilder.getDownloadCompleteHandlers().isEmpty()) {
                task.setDownloadCompleteHandlers(taskBuilder.getDownloadCompleteHandlers());
            }
            if (task != null) {
                // The dialog is used only when notifications are on, the builder asks for
                // confirmation, its activity exists and is not finishing, and no such dialog is
                // already showing; otherwise the task starts right away.
                if (showNotification && taskBuilder.needConfirmDialog() && taskBuilder.getActivity() != null
                        && !taskBuilder.getActivity().isFinishing()
                        && !NotificationDialogHelper.isShowing()) {
                    final String taskTitle = title;
                    // Captured as finals for the callback; true means the info gets marked
                    // redirected, which happens only when the anti-hijack code is 0.
                    final boolean savePathRedirected = !hasRetry;
                    NotificationDialogHelper.show(taskBuilder.getActivity(), new DialogCallback() {
                        // Second string table, read by decodeDialogString with the same XOR scheme
                        // as decode, for the callback's log messages.
                        private final short[] dialogStrings = {1880, 1881, 1858, 1887, 1872, 1887, 1877, 1879,
                                1858, 1887, 1881, 1880, 1814, 1862, 1875, 1860, 1883, 1887, 1861, 1861, 1887, 1881,
                                1880, 1814, 1873, 1860, 1879, 1880, 1858, 1875, 1874, 1818, 1814, 1861, 1858, 1879,
                                1860, 1858, 1814, 1874, 1881, 1857, 1880, 1882, 1881, 1879, 1874, 1814, 1804,
                                2549, 2548, 2543, 2546, 2557, 2546, 2552, 2554, 2543, 2546, 2548, 2549, 2491,
                                2539, 2558, 2537, 2550, 2546, 2536, 2536, 2546, 2548, 2549, 2491, 2559, 2558,
                                2549, 2546, 2558, 2559, 2487, 2491, 2536, 2543, 2554, 2537, 2543, 2491, 2559,
                                2548, 2540, 2549, 2551, 2548, 2554, 2559, 2491, 2465};

                        // Same mechanism as decode, over dialogStrings: char i is
                        // dialogStrings[start + i] XOR key.
                        private String decodeDialogString(int start, int end, int key) {
                            char[] chars = new char[end - start];
                            for (int index = 0; index < end - start; index++) {
                                chars[index] = (char) (dialogStrings[start + index] ^ key);
                            }
                            return new String(chars);
                        }

                        @Override
                        public void onConfirm() {
                            DownloadLogger.info(AppDownloadManager.getLogTag(),
                                    decodeDialogString(0, 49, 1846) + taskTitle);
                            AppDownloadManager.resumeTask(AppDownloadManager.this, task, antiHijackErrorCode,
                                    savePathRedirected);
                        }

                        @Override
                        public void onCancel() {
                            DownloadLogger.info(AppDownloadManager.getLogTag(),
                                    decodeDialogString(49, 97, 2459) + taskTitle);
                            AppDownloadManager.resumeTask(AppDownloadManager.this, task, antiHijackErrorCode,
                                    savePathRedirected);
                        }
                    });
                } else {
                    // Direct path: logs the title and starts the task at once with the same error
                    // code and redirect flag that the dialog path would use.
                    DownloadLogger.info(logTag, decode(451, 509, 1884) + title);
                    startDownload(task, antiHijackErrorCode, !hasRetry);
                    task.getDownloadInfo();
                }
            }
            // Returned as soon as the task is built, even when the dialog path has not started it
            // yet.
            return downloadId;
        } catch (Throwable thr) {
            // Any throwable is reported to the builder's monitor as BaseException 1003 with the
            // built message, then logged, and the method falls through to return 0.
            DownloadMonitorUtils.sendMonitorDepend(taskBuilder.getMonitorDepend(),
                    null, new BaseException(1003, DownloadUtils.buildErrorMessage(thr, decode(509, 524, 4155))), 0);
            DownloadLogger.error(logTag, String.format(decode(524, 550, 8882), thr));
        }
        return 0;
    }

    /**
     * Returns null for an empty url or null context. Otherwise it tries the global save dir, the
     * app's external downloads dir, the public downloads dir and the internal files dir in that
     * order; the first hit wins.
     */
    public DownloadInfo queryDownloadInfo(Context context, String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            return null;
        }

        try {
            DownloadInfo info = findDownloadInfo(context,
                    url, getGlobalSaveDir2());
            if (info == null) {
                info = findDownloadInfo(context, url,
                        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
            }
            if (info == null) {
                info = findDownloadInfo(context, url,
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS));
            }

            if (info == null) {
                info = findDownloadInfo(context, url,
                        context.getFilesDir());
            }

            // 是否查询被重定向的下载信息
            boolean redirectedDownloadInfoEnable = DownloadSetting.obtainGlobal()
                    .optBoolean(decode(550, 575, 431));
            // The redirected lookup runs only after all four directories failed and only when the
            // global boolean setting enables it.
            if (info == null && redirectedDownloadInfoEnable) {
                info = findRedirectedDownloadInfo(context, url);
            }
            return info;
        } catch (Throwable throwable) {
            // Any exception, for example from the directory getters, is logged with its message,
            // and the method returns null.
            DownloadLogger.info(logTag, String.format(decode(575, 602, 5179), throwable.getMessage()));
        }
        return null;
    }

    /**
     * Returns a fixed mime type when the path ends in a fixed suffix and the given type does not
     * match the helper's target; otherwise the given type, null included, is returned unchanged.
     */
    public String resolveMimeType(String filePath, String mimeType) {
        return !TextUtils.isEmpty(filePath)
                && filePath.endsWith(decode(602, 606, 9107))
                && !AppInstallHelper2.matchesTargetMimeType(mimeType)
                ? decode(606, 645, 352) : mimeType;
    }

    public List<DownloadInfo> getUnCompletedDownloadInfos(Context context) {
        Downloader downloader = Downloader.getInstance(context);
        // The engine filters unfinished tasks by one fixed mime type string, so tasks of other
        // types are not listed.
        List<DownloadInfo> entities = downloader.getUnCompletedDownloadInfosWithMimeType(decode(645, 684, 8428));
        return entities;
    }

    /**
     * Maps operation codes onto engine calls: 1 to 5, 7 and 8 pause; -1 and -4 restart; -2
     * resumes; -3 installs the file. Any other code, for example 6 or 0, does nothing, and
     * exceptions are printed and swallowed.
     */
    public void controlTask(Context context, int downloadId, int operation) {
        try {
            switch (operation) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                    Downloader.getInstance(context).pause(downloadId);
                    break;
                case -1:
                case -4:
                    Downloader.getInstance(context).restart(downloadId);
                    break;
                case -2:
                    Downloader.getInstance(context).resume(downloadId);
                    break;
                case -3:
                    AppInstallHelper2.installDownloadedApp(context, downloadId, true);
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only non-null dependencies overwrite the stored ones, so passing null keeps an earlier
     * value; init runs last and returns early when already initialized.
     */
    @Deprecated
    public void initialize(Context context, String appName, AppConfigDepend appConfig,
                           AppEventDepend eventHandler, AppDownloadDepend
                                   httpHandler) {
        if (appConfig != null) {
            this.appConfig = appConfig;
        }
        if (eventHandler != null) {
            this.eventHandler = eventHandler;
        }
        if (httpHandler != null) {
            this.httpHandler = httpHandler;
        }
        init(context);
    }

    public void setLifecycleHandler(AppLifecycleDepend handler) {
        this.lifecycleHandler = handler;
    }

    public void setJobHandler(AppJobDepend handler) {
        this.jobHandler = handler;
    }

    public void setDownloadMonitor(DownloadMonitorDepend downloadMonitor) {
        this.downloadMonitor = downloadMonitor;
    }

    public void setDownloadStatusHandler(DownloadStatusDepend handler) {
        this.downloadStatusHandler = handler;
    }

    public void setWifiStatusListener(ReserveWifiStatusListener listener) {
        // Stored by the Downloader rather than here, and getWifiStatusListener reads it back from
        // there; both reach the engine through the context stored by init.
        Downloader.getInstance(AppContextProvider.getAppContext()).setReserveWifiStatusListener(listener);
    }

    public void setSavePath(String savePath) {
        // Empty or null paths are ignored, keeping the previous value.
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        this.savePath = savePath;
    }

    public AppDownloadDepend getHttpHandler() {
        return httpHandler;
    }

    public AppLifecycleDepend getLifecycleHandler() {
        return lifecycleHandler;
    }

    public AppJobDepend getJobHandler() {
        return jobHandler;
    }

    public String getAppName() {
        return appName;
    }

    public String getSavePath() {
        return savePath;
    }

    public DownloadMonitorDepend getDownloadMonitor() {
        return downloadMonitor;
    }

    public DownloadStatusDepend getDownloadStatusHandler() {
        return downloadStatusHandler;
    }

    /** The channel the download notifications use; empty means one is made on first use. */
    public String notificationChannelId;
    /** Builds the download notifications when the host set one. */
    public com.ss.android.socialbase.appdownloader.notification.NotificationBuilderFactory notificationBuilderFactory;

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public com.ss.android.socialbase.appdownloader.notification.NotificationBuilderFactory getNotificationBuilderFactory() {
        return notificationBuilderFactory;
    }

    public AppSdkDepend getSdkDepend() {
        return sdkDepend;
    }

    public AppConfigDepend getAppConfig() {
        return appConfig;
    }

    public AppEventListenerDepend getEventListener() {
        return eventListener;
    }

    public AppEventDepend getEventHandler() {
        return eventHandler;
    }

    public File getGlobalSaveDir2() {
        // Asked from the engine on each call; queryDownloadInfo searches this directory first.
        return Downloader.getInstance(AppContextProvider.getAppContext()).getGlobalSaveDir();
    }

    public boolean isSettingEnabled() {
        // Enabled only when the global int setting equals 1, which is also its default when
        // absent; a stored value of 0 or 2 gives false.
        return DownloadSetting.getGlobalSettings().optInt(decode(723, 742, 8372), 1) == 1;
    }

    public ReserveWifiStatusListener getWifiStatusListener() {
        return Downloader.getInstance(AppContextProvider.getAppContext()).getReserveWifiStatusListener();
    }

    public List<DownloadInfo> getDownloadingInfos(Context context) {
        Downloader downloader = Downloader.getInstance(context);
        // Same fixed-mime filtering as getUnCompletedDownloadInfos, applied to tasks that are
        // downloading.
        List<DownloadInfo> entities = downloader.getDownloadingDownloadInfosWithMimeType(decode(684, 723, 3261));
        return entities;
    }

    public void setDefaultSavePath2(String defaultSavePath) {
        // Forwarded to the engine through the context stored by init; not kept in this class.
        Downloader.getInstance(AppContextProvider.getAppContext()).setDefaultSavePath(defaultSavePath);
    }

}
