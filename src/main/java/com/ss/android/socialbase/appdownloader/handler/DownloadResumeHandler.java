/*
 * Resumes or re-shows notifications for downloads handed over in a batch, choosing what to do from
 * each task's real status, the network type and per-download settings. handleDownloadInfos moves
 * work off the main thread into scheduleResume, which informs the lifecycle handler, samples Wi-Fi
 * once, and runs handleStatus for each task. Tasks that must wait for Wi-Fi collect in pendingIds,
 * and one broadcast receiver is then registered; once Wi-Fi is connected it re-runs handleStatus
 * for them and unregisters itself. Attempts are throttled by counters and timestamps kept on
 * DownloadInfo and persisted by updateSpData, with limits read from DownloadSettings.
 */
package com.ss.android.socialbase.appdownloader.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;
import com.ss.android.socialbase.appdownloader.depend.AppLifecycleDepend;
import com.ss.android.socialbase.appdownloader.notification.DownloadNotification;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.Priority;
import com.ss.android.socialbase.downloader.downloader.WifiStatusListener;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.impls.DownloadRetryManager;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.notification.NotificationItem;
import com.ss.android.socialbase.downloader.util.DownloadUtils;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载重新开启机制处理类
 *
 */
public class DownloadResumeHandler implements Priority {

    /**
     * Each decode call reads its own fixed [start, end) slice with its own key, and the slices sit
     * back to back, so changing one text means re-encoding it and shifting every later index.
     */
    private static short[] encodedStrings = {7229, 7217, 7282, 7280, 7295, 7234, 7289, 7294, 7270, 7263, 7294, 7269,
            7288, 7287, 7288, 7282, 7280, 7269, 7288, 7294, 7295, 7217, 7212, 7217, 1778, 1759, 1739, 1744, 1757, 1750,
            1772, 1755, 1741, 1739, 1747, 1755, 9816, 9801, 9801, 9813, 9808, 9818, 9816, 9805, 9808, 9814, 9815, 9750,
            9805, 9805, 9801, 9816, 9805, 9818, 9809, 3321, 3326, 3318, 3315, 3322, 3323, 3264, 3309, 3322, 3308, 3306,
            3314, 3322, 3264, 3314, 3326, 3303, 3264, 3324, 3312, 3306, 3313, 3307, 56, 63, 55, 50, 59, 58, 1, 44, 59,
            45, 43, 51, 59, 1, 51, 63, 38, 1, 54, 49, 43, 44, 45, 1296, 1303, 1311, 1306, 1299, 1298, 1321, 1284, 1299,
            1285, 1283, 1307, 1299, 1321, 1307, 1311, 1304, 1321, 1310, 1305, 1283, 1284, 1285, 8601, 8606, 8598, 8595,
            8602, 8603, 8608, 8589, 8602, 8588, 8586, 8594, 8602, 8608, 8593, 8602, 8602, 8603, 8608, 8584, 8598, 8601,
            8598, 2643, 2644, 2652, 2649, 2640, 2641, 2666, 2631, 2640, 2630, 2624, 2648, 2640, 2666, 2651, 2640, 2640,
            2641, 2666, 2626, 2644, 2652, 2625, 2666, 2626, 2652, 2643, 2652, 3335, 3338, 3358, 3333, 3336, 3331, 3385,
            3342, 3352, 3358, 3334, 3342, 3399, 3403, 3333, 3338, 3334, 3342, 3403, 3414, 3403, 1408, 1420, 1480, 1475,
            1499, 1474, 1472, 1475, 1485, 1480, 1534, 1481, 1503, 1497, 1473, 1481, 1480, 1420, 1425, 1420, 6818, 6841,
            6846, 6841, 6820, 6819, 6838, 6843, 6843, 6792, 6821, 6834, 6820, 6818, 6842, 6834, 6792, 6842, 6838, 6831,
            6792, 6836, 6840, 6818, 6841, 6819, 8294, 8317, 8314, 8317, 8288, 8295, 8306, 8319, 8319, 8268, 8289, 8310,
            8288, 8294, 8318, 8310, 8268, 8318, 8306, 8299, 8268, 8315, 8316, 8294, 8289, 8288, 6044, 6023, 6016, 6023,
            6042, 6045, 6024, 6021, 6021, 6070, 6043, 6028, 6042, 6044, 6020, 6028, 6070, 6020, 6016, 6023, 6070, 6017,
            6022, 6044, 6043, 6042, 2668, 2679, 2672, 2679, 2666, 2669, 2680, 2677, 2677, 2635, 2684, 2666, 2668, 2676,
            2684, 2613, 2617, 2679, 2680, 2676, 2684, 2617, 2596, 2617, 5258, 5275, 5263, 5257, 5279, 5278, 5285, 5256,
            5279, 5257, 5263, 5271, 5279, 5285, 5271, 5275, 5250, 5285, 5273, 5269, 5263, 5268, 5262, 9848, 9833, 9853,
            9851, 9837, 9836, 9815, 9850, 9837, 9851, 9853, 9829, 9837, 9815, 9829, 9833, 9840, 9815, 9824, 9831, 9853,
            9850, 9851, 4749, 4758, 4753, 4758, 4747, 4748, 4761, 4756, 4756, 4775, 4763, 4761, 4758, 4775, 4758, 4759,
            4748, 4775, 4746, 4765, 4747, 4749, 4757, 4765, 4775, 4766, 4759, 4746, 4775, 4766, 4759, 4746, 4763, 4765,
            4775, 4748, 4761, 4747, 4755, 3556, 3563, 3553, 3575, 3562, 3564, 3553, 3499, 3563, 3552, 3569, 3499, 3558,
            3562, 3563, 3563, 3499, 3526, 3530, 3531, 3531, 3520, 3526, 3537, 3532, 3539, 3532, 3537, 3548, 3546, 3526,
            3533, 3524, 3531, 3522, 3520};

    /**
     * IDs of downloads waiting for Wi-Fi; created lazily, kept free of duplicates by contains
     * checks, and emptied by the receiver when Wi-Fi arrives.
     */
    public List<Integer> pendingIds;
    /**
     * Non-null only while a Wi-Fi receiver is registered; it returns to null after the receiver
     * fires or registration throws, which lets a later scheduleResume register again.
     */
    public BroadcastReceiver receiver;

    /**
     * 将 encodedStrings 中 [start, end) 段逐个与 offset 异或，得到字符串
     */
    private static String decode(final int start, final int end, final int offset) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ offset);
        }
        return new String(result);
    }

    @Override
    public List<String> getStringList() {
        return AppInstallHelper2.getDefaultValues();
    }

    @Override
    public void handleDownloadInfos(final List<DownloadInfo> list, final int type) {
        // On the main thread the work is posted to the shared executor, where exceptions are
        // caught and printed; off the main thread it runs inline and exceptions reach the caller.
        if (DownloadUtils.isMainThread()) {
            AppContextProvider.getThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        DownloadResumeHandler.this.scheduleResume(list, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DownloadResumeHandler.this.scheduleResume(list, type);
        }
    }

    private void scheduleResume(List<DownloadInfo> list, int type) {
        // A null or empty list does nothing at all, not even a lifecycle callback.
        if (list != null && !list.isEmpty()) {
            AppLifecycleDepend lifecycleHandler = AppDownloadManager.getInstance().getLifecycleHandler();
            if (lifecycleHandler != null) {
                lifecycleHandler.onListReceived(list);
            }
            final Context context = AppContextProvider.getAppContext();
            // Without an application context nothing is resumed, although the lifecycle handler
            // has already received the list.
            if (context == null) {
                return;
            }
            // Wi-Fi state is sampled once and used for every task in the batch.
            boolean isWifi = DownloadUtils.isWifiConnected(context);
            for (DownloadInfo downloadInfo : list)
                handleStatus(context, downloadInfo, isWifi, type);
            // Registration happens only when some IDs are pending and no receiver exists yet, so
            // at most one receiver per handler is registered at a time.
            if (pendingIds != null && !pendingIds.isEmpty() && receiver == null) {
                // 连上wifi后恢复等待中的任务，并注销自身
                receiver = new BroadcastReceiver() {
                    // The receiver carries its own table and decode method, which shadow the outer
                    // ones inside this class.
                    private final short[] encodedStrings = {30447, 30402, 30422, 30413, 30400, 30411, 30449, 30406,
                            30416, 30422, 30414, 30406, 26573, 26572, 26608, 26567, 26561, 26567, 26571, 26580, 26567,
                            26498, 26520, 26498, 26581, 26571, 26564, 26571, 26498, 26561, 26573, 26572, 26572, 26567,
                            26561, 26582, 26567, 26566, 26498, 26499, 26499, 26499};

                    private String decode(final int start, final int end, final int offset) {
                        char[] result = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            result[i] = (char) (encodedStrings[start + i] ^ offset);
                        }
                        return new String(result);
                    }

                    @Override
                    public void onReceive(Context context1, Intent intent) {
                        final Context appContext = context1.getApplicationContext();
                        // Broadcasts that arrive while not on Wi-Fi are ignored and leave the
                        // receiver registered for the next one.
                        if (!DownloadUtils.isWifiConnected(appContext))
                            return;
                        DownloadLogger.debug(decode(0, 12, 30371), decode(12, 42, 26530));
                        AppContextProvider.getThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (pendingIds == null || pendingIds.isEmpty())
                                        return;
                                    // The IDs are copied and the list cleared before resuming, and
                                    // each ID is looked up afresh and skipped if the downloader no
                                    // longer knows it.
                                    Integer[] downloadIds = new Integer[pendingIds.size()];
                                    pendingIds.toArray(downloadIds);
                                    pendingIds.clear();
                                    for (int i = 0; i < downloadIds.length; i++) {
                                        final int downloadId = downloadIds[i];
                                        final DownloadInfo downloadInfo = Downloader.getInstance(appContext).getDownloadInfo(downloadId);
                                        if (downloadInfo == null)
                                            continue;
                                        // && binds tighter than ||, so status -5 always qualifies
                                        // while -2 qualifies only with a Wi-Fi reservation;
                                        // handleStatus is called with isWifi true and type 2.
                                        if (downloadInfo.getRealStatus() == -5 || downloadInfo.getRealStatus() == -2 && downloadInfo.isPauseReserveOnWifi()) {
                                            handleStatus(appContext, downloadInfo, true, 2);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Unregistering happens right after posting the work, not after it
                        // finishes; a failure is printed and ignored, and the field is cleared
                        // either way so a later batch can register anew.
                        try {
                            appContext.unregisterReceiver(DownloadResumeHandler.this.receiver);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        receiver = null;
                    }
                };
                try {
                    IntentFilter filter = new IntentFilter();
                    // If registering throws, receiver is reset to null so the next scheduleResume
                    // retries, while pendingIds keeps its IDs.
                    filter.addAction(decode(403, 439, 3461));
                    context.registerReceiver(receiver, filter);
                } catch (Throwable e) {
                    e.printStackTrace();
                    receiver = null;
                }
            }
        }
    }

    private void handleStatus(Context context, DownloadInfo downloadInfo, boolean isWifi, int type) {
        // Only non-null tasks that show notifications are handled; all others are skipped
        // silently.
        if (downloadInfo != null && downloadInfo.isShowNotification()) {

            int statusCode = downloadInfo.getRealStatus();
            // tag and category are used only to build log messages.
            String tag = decode(0, 24, 7185);
            String category = decode(24, 36, 1726);

            if (statusCode == -5) {
                String mimeType = downloadInfo.getMimeType();
                // The empty branch means a -5 task is skipped when its MIME type differs from the
                // decoded one (a null type counts as different) and it is already downloaded; it
                // then matches neither later status check, so nothing happens.
                if (!decode(36, 55, 9785).equalsIgnoreCase(mimeType) && downloadInfo.isDownloaded()) {
                } else {
                    DownloadSettings downloadSettings = DownloadSettings.obtain(downloadInfo.getId());
                    int maxAutoResumeCount = downloadSettings.optInt(decode(55, 78, 3231), 0);
                    double maxAutoResumeInSpaceTime = downloadSettings.optDouble(decode(78, 101, 94), 72.0D);
                    double minAutoResumeInterval = downloadSettings.optDouble(decode(101, 124, 1398), 12.0D);
                    long curTime = System.currentTimeMillis();
                    boolean handleEnable = false;
                    // Eligible when the failed-resume count is below the maximum (default 0
                    // disables this path), the last download is within the window, and the last
                    // failed resume is older than the interval, with hours converted by 3600000.
                    // E.g. max 2, count 0, last download 10h ago, last failed resume 13h ago,
                    // defaults 72 and 12: enabled.
                    if (downloadInfo.getFailedResumeCount() < maxAutoResumeCount && curTime - downloadInfo.getLastDownloadTime() < maxAutoResumeInSpaceTime * 3600000L && curTime - downloadInfo.getLastFailedResumeTime() > minAutoResumeInterval * 3600000L)
                        handleEnable = true;
                    // A Wi-Fi reservation while on Wi-Fi enables the resume regardless of the
                    // counters and times above.
                    if (downloadInfo.isPauseReserveOnWifi() && isWifi)
                        handleEnable = true;
                    boolean handleSuccess = false;
                    if (handleEnable) {
                        boolean isAutoResumeMobile = downloadSettings.optInt(decode(124, 147, 8703), 1) == 1;
                        boolean isMobileOpt = downloadSettings.optInt(decode(147, 175, 2613), 0) == 1;
                        // On mobile data with both flags set (defaults 1 and 0), the task is not
                        // started: it is queued for Wi-Fi, marked only-Wi-Fi and given to the
                        // retry manager, and handleSuccess stays false.
                        if (!isWifi && isAutoResumeMobile && isMobileOpt) {
                            if (pendingIds == null)
                                pendingIds = new ArrayList<>();
                            int downloadId = downloadInfo.getId();
                            if (!pendingIds.contains(downloadId))
                                pendingIds.add(downloadId);
                            downloadInfo.setOnlyWifi(true);
                            DownloadRetryManager.getInstance().onDownloadError(downloadInfo);
                        } else {
                            handleSuccess = true;
                            // After enqueueing, the failed-resume count and time are updated and
                            // persisted so the next check throttles against them.
                            AppInstallHelper2.enqueueDownload(downloadInfo, true, isAutoResumeMobile);
                            downloadInfo.setLastFailedResumeTime(curTime);
                            downloadInfo.setFailedResumeCount(downloadInfo.getFailedResumeCount() + 1);
                            downloadInfo.updateSpData();
                            if (downloadInfo.isPauseReserveOnWifi() && isWifi) {
                                downloadInfo.setDownloadFromReserveWifi(true);
                                WifiStatusListener listener = AppDownloadManager.getInstance().getWifiStatusListener();
                                // The listener receives status 5 together with the caller's type.
                                if (listener != null)
                                    listener.onStatusChanged(downloadInfo, 5, type);
                            }
                        }
                    }
                    DownloadLogger.info(category, decode(175, 196, 3435) + downloadInfo.getTitle() + tag + handleEnable + decode(196, 216, 1452) + handleSuccess);
                    AppLifecycleDepend lifecycleHandler = AppDownloadManager.getInstance().getLifecycleHandler();
                    if (lifecycleHandler != null)
                        lifecycleHandler.onResumeResult(downloadInfo, handleSuccess);
                    // Returning here keeps an eligible -5 task out of the -3 and -2 handling
                    // below.
                    return;
                }
            }

            // Status -3 acts only when the download counts as complete, and it stops early if the
            // app is already installed.
            if (statusCode == -3 && isDownloadComplete(downloadInfo)) {
                DownloadSettings downloadSettings = DownloadSettings.obtain(downloadInfo.getId());
                if (AppInstallHelper2.isAppInstalled(context, downloadInfo))
                    return;
                int maxUninstallResumeCount = downloadSettings.optInt(decode(216, 242, 6871), 0);
                double maxUninstallResumeInSpaceTime = downloadSettings.optDouble(decode(242, 268, 8211), 72.0D);
                double minUninstallResumeInterval = downloadSettings.optDouble(decode(268, 294, 6121), 12.0D);
                long curTime = System.currentTimeMillis();
                boolean handleEnable = false;
                // The same three-part throttle as above, using the uninstall counters and their
                // own settings keys.
                if (downloadInfo.getUninstallResumeCount() < maxUninstallResumeCount && curTime - downloadInfo.getLastDownloadTime() < maxUninstallResumeInSpaceTime * 3600000L && curTime - downloadInfo.getLastUninstallResumeTime() > minUninstallResumeInterval * 3600000L)
                    handleEnable = true;
                DownloadLogger.info(category, decode(294, 318, 2585) + downloadInfo.getTitle() + tag + handleEnable);
                if (handleEnable) {
                    NotificationItem notifyItem = DownloadNotificationManager.getInstance().getNotificationItem(downloadInfo.getId());
                    if (notifyItem == null) {
                        notifyItem = new DownloadNotification(context, downloadInfo.getId(), downloadInfo.getTitle(), downloadInfo.getSavePath(), downloadInfo.getName(), downloadInfo.getExtra());
                        DownloadNotificationManager.getInstance().addNotification(notifyItem);
                    } else {
                        notifyItem.updateDownloadInfo(downloadInfo);
                    }
                    // Current bytes are set to total bytes, so the re-shown notification shows a
                    // finished download.
                    notifyItem.setTotalBytes(downloadInfo.getTotalBytes());
                    notifyItem.setCurBytes(downloadInfo.getTotalBytes());
                    notifyItem.refreshStatus(downloadInfo.getStatus(), null, false, false);
                    downloadInfo.setLastUninstallResumeTime(curTime);
                    downloadInfo.setUninstallResumeCount(downloadInfo.getUninstallResumeCount() + 1);
                    downloadInfo.updateSpData();
                }
            } else {
                // For a paused task: with a Wi-Fi reservation on Wi-Fi it is enqueued and reported
                // as resumed; with a reservation off Wi-Fi it waits for Wi-Fi and its notification
                // is re-shown; without a reservation only the notification is re-shown.
                if (statusCode == -2) {
                    if (downloadInfo.isPauseReserveOnWifi()) {
                        if (isWifi) {
                            AppInstallHelper2.enqueueDownload(downloadInfo, true, true);
                            downloadInfo.updateSpData();
                            downloadInfo.setDownloadFromReserveWifi(true);
                            AppLifecycleDepend lifecycleHandler = AppDownloadManager.getInstance().getLifecycleHandler();
                            if (lifecycleHandler != null)
                                lifecycleHandler.onResumeResult(downloadInfo, true);
                            WifiStatusListener listener = AppDownloadManager.getInstance().getWifiStatusListener();
                            if (listener != null)
                                listener.onStatusChanged(downloadInfo, 5, type);
                        } else {
                            if (pendingIds == null)
                                pendingIds = new ArrayList<>();
                            int downloadId = downloadInfo.getId();
                            if (!pendingIds.contains(downloadId))
                                pendingIds.add(downloadId);
                            DownloadRetryManager.getInstance().onDownloadError(downloadInfo);
                            resumePausedTask(downloadInfo, context);
                        }
                    } else {
                        resumePausedTask(downloadInfo, context);
                    }
                }
            }
        }
    }

    /**
     * When the setting is true, completeness is checked on the file against its MD5 by
     * DownloadUtils; otherwise the stored downloaded flag decides.
     */
    private boolean isDownloadComplete(DownloadInfo downloadInfo) {
        DownloadSettings downloadSettings = DownloadSettings.obtain(downloadInfo.getId());
        if (downloadSettings.optBoolean(decode(364, 403, 4856), false)) {
            return DownloadUtils.isFileComplete(downloadInfo, false, downloadInfo.getMd5());
        } else {
            return downloadInfo.isDownloaded();
        }
    }

    /**
     * 暂停的任务在次数和时间限制内重新展示通知
     */
    private void resumePausedTask(DownloadInfo downloadInfo, Context context) {
        DownloadSettings downloadSettings = DownloadSettings.obtain(downloadInfo.getId());
        int maxAutoResumeCount = downloadSettings.optInt(decode(318, 341, 5370), 0);
        double maxAutoResumeInSpaceTime = downloadSettings.optDouble(decode(341, 364, 9736), 72.0D);
        boolean handleEnable = false;
        int pausedResumeCount = downloadInfo.getPausedResumeCount();
        long curTime = System.currentTimeMillis();
        // Unlike the other paths there is no minimum interval, only the count and the time window.
        // E.g. max 3, count 2, last download 5h ago with the default 72: shown again and the count
        // becomes 3, after which 3 < 3 fails.
        if (pausedResumeCount < maxAutoResumeCount && curTime - downloadInfo.getLastDownloadTime() < maxAutoResumeInSpaceTime * 3600000L) {
            handleEnable = true;
        }
        if (handleEnable) {
            NotificationItem notificationItem = DownloadNotificationManager.getInstance().getNotificationItem(downloadInfo.getId());
            if (notificationItem == null) {
                notificationItem = new DownloadNotification(context, downloadInfo.getId(),
                        downloadInfo.getTitle(), downloadInfo.getSavePath(), downloadInfo.getName(),
                        downloadInfo.getExtra());
                DownloadNotificationManager.getInstance()
                        .addNotification(notificationItem);
            } else {
                notificationItem.updateDownloadInfo(downloadInfo);
            }
            notificationItem.setTotalBytes(downloadInfo.getTotalBytes());
            // Unlike the -3 branch, the notification shows real progress.
            notificationItem.setCurBytes(downloadInfo.getCurBytes());
            notificationItem.refreshStatus(downloadInfo.getStatus(), null, false, false);
            // The incremented count is persisted so the limit holds across later batches.
            downloadInfo.setPausedResumeCount(pausedResumeCount + 1);
            downloadInfo.updateSpData();
        }
    }
}
