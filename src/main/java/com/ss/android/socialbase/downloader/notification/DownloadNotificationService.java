/*
 * Keeps download notifications on screen through an Android service that takes commands as intents
 * and runs them on its own handler thread. onStartCommand passes each intent to handleCommand,
 * whose runnable branches on the action: show a notification, cancel one, restart downloads when a
 * network is connected, or pause all downloads. Notifications to show either go through
 * scheduleNotification, which delays them to keep posts spaced apart, or go straight to
 * postNotification, which can also bind one to one of two foreground slots through the task's
 * service handler. The slot ids, timing values and settings are static and shared by every call.
 * onCreate builds the handler thread and reads the settings, and handleCommand drops commands
 * while no handler exists.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.BrandConstants;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadTaskManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.Tier;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.thread.DownloadHandlerThread;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The service is started only. onBind returns null, and work arrives through onStartCommand
 * intents that run on the handler thread.
 */
public class DownloadNotificationService extends Service {
    /**
     * The simple class name, used as the log tag for every log line here.
     */
    public static final String TAG = DownloadNotificationService.class.getSimpleName();

    // Encoded string table, decoded by XOR-ing a slice with a key.
    private static short[] ENCODED = {6049, 6061, 6116, 6142, 6084, 6115, 6121, 6120, 6141, 6120, 6115, 6121, 6120, 6115,
            6137, 6109, 6143, 6114, 6126, 6120, 6142, 6142, 6061, 6064, 6061, 1506, 1508, 1519, 1462, 1506, 1529, 1462,
            1509, 1506, 1529, 1510, 1488, 1529, 1508, 1523, 1521, 1508, 1529, 1507, 1528, 1522, 1462, 1505, 1534, 1523,
            1528, 1462, 1535, 1509, 1462, 1528, 1529, 1506, 1462, 1488, 1529, 1508, 1523, 1521, 1508, 1529, 1507, 1528,
            1522, 1466, 1462, 1535, 1522, 1462, 1451, 1462, 8136, 8131, 8175, 8141, 8130, 8143, 8137, 8128, 8064, 8076,
            8081, 8081, 8081, 8081, 8081, 8081, 8081, 8081, 8081, 8081, 8076, 8159, 8152, 8131, 8156, 8170, 8131, 8158,
            8137, 8139, 8158, 8131, 8153, 8130, 8136, 8076, 8133, 8136, 8076, 8081, 8076, 5592, 5587, 5631, 5597, 5586,
            5599, 5593, 5584, 5520, 5532, 5577, 5580, 5592, 5597, 5576, 5593, 5618, 5587, 5576, 5589, 5594, 5589, 5599,
            5597, 5576, 5589, 5587, 5586, 5532, 5589, 5592, 5532, 5505, 5532, 3850, 3841, 3872, 3841, 3866, 3847, 3848,
            3863, 3906, 3918, 3869, 3866, 3855, 3868, 3866, 3880, 3841, 3868, 3851, 3849, 3868, 3841, 3867, 3840, 3850,
            3906, 3918, 3923, 3923, 3923, 3923, 3923, 3923, 3923, 3923, 3918, 3847, 3850, 3918, 3923, 3918, 1178, 1174,
            1247, 1221, 1279, 1240, 1234, 1235, 1222, 1235, 1240, 1234, 1235, 1240, 1218, 1254, 1220, 1241, 1237, 1235,
            1221, 1221, 1174, 1163, 1174, 375, 380, 349, 380, 359, 378, 373, 362, 297, 307, 368, 370, 381, 320, 359,
            370, 353, 359, 341, 380, 353, 374, 372, 353, 380, 358, 381, 375, 307, 302, 307, 359, 353, 358, 374, 319,
            307, 369, 358, 359, 307, 355, 353, 380, 363, 362, 307, 368, 370, 381, 307, 381, 380, 359, 307, 352, 359,
            370, 353, 359, 341, 380, 353, 374, 372, 353, 380, 358, 381, 375, 319, 307, 378, 352, 346, 381, 375, 374,
            355, 374, 381, 375, 374, 381, 359, 323, 353, 380, 368, 374, 352, 352, 307, 302, 307, 7877, 7918, 7926, 7919,
            7917, 7918, 7904, 7909, 7908, 7923, 7887, 7918, 7925, 7912, 7911, 7928, 7893, 7913, 7923, 7908, 7904, 7909,
            25473, 25482, 25490, 25483, 25481, 25482, 25476, 25473, 25530, 25494, 25472, 25495, 25491, 25484, 25478,
            25472, 25530, 25475, 25482, 25495, 25472, 25474, 25495, 25482, 25488, 25483, 25473, 26192, 26193, 26192,
            26209, 26201, 26193, 26199, 26192, 26201, 26209, 26192, 26193, 26186, 26199, 26200, 26199, 26205, 26207,
            26186, 26199, 26193, 26192, 26209, 26200, 26193, 26188, 26203, 26201, 26188, 26193, 26187, 26192, 26202,
            27860, 27861, 27854, 27859, 27868, 27843, 27877, 27854, 27861, 27861, 27877, 27868, 27867, 27849, 27854,
            26409, 26408, 26419, 26414, 26401, 26414, 26404, 26406, 26419, 26414, 26408, 26409, 26392, 26419, 26414,
            26410, 26402, 26392, 26416, 26414, 26409, 26403, 26408, 26416};

    /**
     * Time of the last post, or of the next scheduled one. scheduleNotification can set it into
     * the future, and postNotification only moves it forward, so a later scheduled time is kept.
     */
    public static volatile long lastNotifyTime;
    /**
     * Set only by scheduleNotification, to the same value as lastNotifyTime. The progress branch
     * in handleCommand compares against it to throttle updates for code 4.
     */
    public static volatile long lastProgressNotifyTime;

    // Notification ids currently bound to the two foreground slots: -1 disabled, 0 free.
    public static int primaryNotifyId = -1;
    /**
     * A slot that holds a positive id is taken. The primary slot takes tasks whose process type is
     * not 1 or which run in the main process, and the secondary slot takes the rest.
     */
    public static int secondaryNotifyId = -1;
    /**
     * Cleared by cancelAndPromoteNotification when a slot's service was not in the foreground.
     * Once false, shouldNotify rejects every later foreground attempt and no promotion happens.
     */
    public static boolean foregroundEnabled = true;
    /**
     * When true, a notification needs FLAG_ONGOING_EVENT to take a slot. A slot holder that loses
     * the flag is released.
     */
    public static boolean requireOngoingForForeground = false;
    /**
     * Minimum spacing between scheduled posts. onCreate reads it from settings and keeps it in the
     * range 0 to 1200.
     */
    public static long notifyIntervalMs = 900L;
    /**
     * Read from settings in onCreate. When true, show commands go through scheduleNotification and
     * progress updates are throttled, and when false they are shown directly.
     */
    public static boolean allowed;

    /**
     * Maps a download id to the latest notification waiting for its delayed post. Every access
     * synchronizes on the array itself, because scheduling and the delayed runnable can run on
     * different threads.
     */
    public final SparseArray<Notification> pendingMessages = new SparseArray<>(2);

    /**
     * Created lazily by ensureHandler and set back to null in onDestroy. Every command and every
     * delayed post is queued on it.
     */
    public DownloadHandlerThread handler;

    /**
     * Builds a string of end - start characters, each taken from ENCODED[start + i] XOR key. For
     * example, decode(0, 25, 6029) reads 25 entries and yields 25 chars.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    private void ensureHandler() {
        if (handler == null) {
            // The decoded string is passed as the handler thread's constructor argument.
            String thread = decode(312, 334, 7809);
            handler = new DownloadHandlerThread(thread);
            // The thread is started before anything can post to it, so later postDelayed calls
            // have a running thread to use.
            handler.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ensureHandler();
        // Registers this service as the app context before the settings singleton is used below.
        AppContextProvider.setAppContext(this);
        DownloadSettings downloadSettings = DownloadSettings.getInstance();
        // notifyType turns the slots on: 1 enables the primary slot, 2 the secondary, and 3 both.
        // A slot moves from -1 to 0 (free) only when it is still disabled, so an id already
        // holding it stays.
        int notifyType = downloadSettings.optInt(decode(334, 361, 25573), 0);
        if ((notifyType == 1 || notifyType == 3) && primaryNotifyId == -1) {
            primaryNotifyId = 0;
        }
        if ((notifyType == 2 || notifyType == 3) && secondaryNotifyId == -1) {
            secondaryNotifyId = 0;
        }
        // The three settings keys below are also decoded strings, and their defaults apply when a
        // key is absent.
        requireOngoingForForeground = downloadSettings.optBoolean(decode(361, 394, 26174), false);
        allowed = downloadSettings.optBoolean(decode(394, 409, 27834), false);
        notifyIntervalMs = downloadSettings.optLong(decode(409, 433, 26439), 900L);
        // Values outside 0 to 1200 ms fall back to 900. For example, a setting of 1500 gives 900,
        // and 1200 is kept.
        if (notifyIntervalMs < 0 || notifyIntervalMs > 1200) {
            notifyIntervalMs = 900L;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            try {
                // Any failure while quitting is swallowed so teardown completes. The field is then
                // cleared so ensureHandler would build a new thread.
                handler.quit();
            } catch (Throwable ignore) {
            }
            handler = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        // START_NOT_STICKY tells Android not to recreate the service with a null intent after the
        // process is killed.
        return START_NOT_STICKY;
    }

    /**
     * Decides whether this notification may claim a foreground slot. It returns true only if
     * foreground use is still enabled, this id holds no slot, at least one slot is 0 (a disabled
     * slot of -1 counts as not free), the ongoing flag is present when required, and on API 26+
     * the notification has a channel id.
     */
    private boolean shouldNotify(int downloadId, Notification notification) {
        if (!foregroundEnabled) {
            return false;
        }
        if (primaryNotifyId == downloadId || secondaryNotifyId == downloadId) {
            return false;
        }
        // Both slots taken or disabled, for example primary = 12 and secondary = -1, means no slot
        // is free.
        if (primaryNotifyId != 0 && secondaryNotifyId != 0) {
            return false;
        }
        if (requireOngoingForForeground && (notification.flags & Notification.FLAG_ONGOING_EVENT) == 0) {
            return false;
        }
        // Android 8.0+ needs a notification channel for startForeground, so a notification without
        // a channel id there is never promoted.
        return Build.VERSION.SDK_INT < 26 || !TextUtils.isEmpty(notification.getChannelId());
    }

    /**
     * Tries to bind the notification to a free foreground slot, then always posts it through
     * NotificationManager. The ineligible branch only releases a slot whose holder lost the
     * required ongoing flag. Other ineligible calls just post.
     */
    private void postNotification(final NotificationManager notificationManager, final int downloadId, Notification notification) {
        if (!shouldNotify(downloadId, notification)) {
            if (primaryNotifyId == downloadId || secondaryNotifyId == downloadId) {
                if (requireOngoingForForeground && (notification.flags & Notification.FLAG_ONGOING_EVENT) == 0) {
                    cancelAndPromoteNotification(notificationManager, downloadId);
                }
            }
        } else {
            try {
                int status = DownloadTaskManager.getInstance().getProcessType(downloadId);
                // The process type for this id is read from DownloadTaskManager. Type 1 outside
                // the main process selects the secondary slot, and anything else selects the
                // primary slot.
                boolean isForeground = status == 1 && !DownloadUtils.isMainProcess();
                // Only the slot matching the task's classification counts. A free secondary slot
                // does not help a task that belongs to the primary one.
                boolean canReplaceNotification = (!isForeground && primaryNotifyId == 0) || (isForeground && secondaryNotifyId == 0);
                if (canReplaceNotification) {
                    Tier tier = DownloadTaskManager.getInstance().getServiceHandler(downloadId);
                    // The slot is recorded before startServiceForeground is called, so later calls
                    // see this id as the holder. A dead service, or one already in the foreground,
                    // leaves both slots unchanged.
                    if (tier.isServiceAlive() && !tier.isServiceForeground()) {
                        DownloadLogger.info(TAG, decode(151, 192, 3950) + downloadId + decode(192, 217, 1206) + isForeground);
                        if (isForeground) {
                            secondaryNotifyId = downloadId;
                        } else {
                            primaryNotifyId = downloadId;
                        }
                        tier.startServiceForeground(downloadId, notification);
                    } else {
                        DownloadLogger.info(TAG, decode(217, 312, 275) + isForeground);
                    }
                }
            } catch (Throwable e) {
                // Any failure during slot binding still falls through to the plain post below.
                e.printStackTrace();
            }
        }
        try {
            long now = System.currentTimeMillis();
            // Keeps lastNotifyTime from moving backwards when a future scheduled time is already
            // stored.
            if (lastNotifyTime < now) {
                lastNotifyTime = now;
            }
            notificationManager.notify(downloadId, notification);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Static wrappers like this one let the anonymous runnables in handleCommand reach private
     * instance methods through an explicit instance.
     */
    public static void showNotification(DownloadNotificationService that, final NotificationManager notificationManager, final int downloadId, Notification notification) {
        that.postNotification(notificationManager, downloadId, notification);
    }

    public static void postPendingNotification(DownloadNotificationService that, final NotificationManager notificationManager, final int downloadId, Notification notification) {
        that.scheduleNotification(notificationManager, downloadId, notification);
    }

    /**
     * Takes and removes the queued notification in a single synchronized step, so a replacement
     * stored in the same step cannot be lost. It posts nothing if the entry was already taken.
     */
    private void showPendingNotification(NotificationManager notificationManager, int downloadId) {
        Notification notification = null;
        synchronized (pendingMessages) {
            notification = pendingMessages.get(downloadId);
            pendingMessages.remove(downloadId);
        }
        if (notification != null) {
            postNotification(notificationManager, downloadId, notification);
        }
    }

    /**
     * Spaces posts at least notifyIntervalMs apart. If a post for this id is already waiting, only
     * its notification is replaced, so just the newest content appears when the timer fires.
     */
    private void scheduleNotification(final NotificationManager notificationManager, final int downloadId, final Notification notification) {
        synchronized (pendingMessages) {
            int index = pendingMessages.indexOfKey(downloadId);
            if (index >= 0 && index < pendingMessages.size()) {
                pendingMessages.setValueAt(index, notification);
                return;
            }
        }
        // delay is the remainder of the interval since the last post, clamped to 0..20000 ms. For
        // example, with an interval of 900 and the last post 300 ms ago, delay is 600. With the
        // last post 2000 ms ago, delay is 0.
        long delay = getNotifyIntervalMs() - (System.currentTimeMillis() - lastNotifyTime);
        if (delay <= 0) {
            delay = 0;
        }else if (delay > 20 * 1000) {
            delay = 20 * 1000;
        }
        // Both timestamps point at the moment this post will appear, so the next scheduled post
        // waits a full interval after it.
        lastNotifyTime = lastProgressNotifyTime = System.currentTimeMillis() + delay;
        if (delay <= 0) {
            postNotification(notificationManager, downloadId, notification);
            return;
        } else {
            // With no handler the delayed post is dropped and nothing is queued.
            if (handler != null) {
                synchronized (pendingMessages) {
                    pendingMessages.put(downloadId, notification);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // dismissPendingNotification leads to showPendingNotification, which posts
                        // whatever notification is stored for this id when the delay ends.
                        dismissPendingNotification(DownloadNotificationService.this, notificationManager, downloadId);
                    }
                }, delay);
            }
        }
    }

    /**
     * Releases the slot held by this id, stops the service's foreground state, cancels the
     * notification, and then tries to give the freed slot to another ongoing notification. An id
     * that holds no slot is only cancelled.
     */
    private void cancelAndPromoteNotification(NotificationManager notificationManager, int downloadId) {
        if (primaryNotifyId == downloadId || secondaryNotifyId == downloadId) {
            boolean tPrimary = false;
            if (primaryNotifyId == downloadId) {
                primaryNotifyId = 0;
            } else {
                secondaryNotifyId = 0;
                // tPrimary is true exactly when the freed slot is the secondary one. It is logged
                // and compared with each candidate's classification below.
                tPrimary = true;
            }
            try {
                Tier tier = DownloadTaskManager.getInstance().getServiceHandler(downloadId);
                if (!tier.isServiceForeground()) {
                    // Finding a slot holder whose service is not foreground turns foreground use
                    // off for good. shouldNotify then rejects everything, and the early return
                    // below skips promotion.
                    foregroundEnabled = false;
                    DownloadLogger.warn(TAG, decode(25, 76, 1430) + downloadId + decode(0, 25, 6029) + tPrimary);
                }
                DownloadLogger.info(TAG, decode(76, 117, 8108) + downloadId + decode(0, 25, 6029) + tPrimary);
                // Foreground is stopped even when it was not active, so the service handler is
                // left in a consistent state.
                tier.stopServiceForeground(false, true);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                notificationManager.cancel(downloadId);
            } catch (Throwable ignore) {
            }

            if (!foregroundEnabled) {
                return;
            }

            // Move another ongoing notification of the same kind into the freed slot.
            try {
                SparseArray<NotificationItem> downloadInfos = ExtraData.getInstance().getNotificationItems();
                NotificationItem targetDownloadInfo = null;
                if (downloadInfos != null) {
                    // Scans from the last entry back, skipping the released id, ids in either
                    // slot, null entries and non-ongoing items. It stops at the first item whose
                    // process classification matches the freed slot.
                    for (int i = downloadInfos.size() - 1; i >= 0; i--) {
                        NotificationItem extraData = downloadInfos.valueAt(i);
                        if (extraData != null) {
                            int id = extraData.getId();
                            if (id != downloadId) {
                                if (id != primaryNotifyId && id != secondaryNotifyId) {
                                    if (extraData.isOngoing()) {
                                        int status = DownloadTaskManager.getInstance().getProcessType(extraData.getId());
                                        boolean isForeground = status == 1 && !DownloadUtils.isMainProcess();
                                        // For example, if the secondary slot was freed (tPrimary
                                        // true), only a task of process type 1 outside the main
                                        // process qualifies.
                                        if (isForeground == tPrimary) {
                                            targetDownloadInfo = extraData;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (targetDownloadInfo != null) {
                    int id = targetDownloadInfo.getId();
                    try {
                        // The candidate's current notification is cancelled before it refreshes,
                        // so its notification can be posted again.
                        notificationManager.cancel(id);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // isRemove is true when the downloader reports status 1 for the candidate, and
                    // it is passed to refreshNotification together with null.
                    boolean isRemove = Downloader
                            .getInstance(DownloadNotificationService.this)
                            .getStatus(id) == 1;
                    DownloadLogger.info(TAG, decode(117, 151, 5564) + id);
                    targetDownloadInfo.refreshNotification(null, isRemove);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            try {
                // Not a slot holder, so there is no foreground state to undo and no promotion to
                // do.
                notificationManager.cancel(downloadId);
            } catch (Throwable ignore) {
            }
        }
    }

    public static void cancelNotification(DownloadNotificationService that, NotificationManager notificationManager, int downloadId) {
        that.cancelAndPromoteNotification(notificationManager, downloadId);
    }

    public static void dismissPendingNotification(DownloadNotificationService that, NotificationManager notificationManager, int downloadId) {
        that.showPendingNotification(notificationManager, downloadId);
    }

    public static long getLastProgressNotifyTime() {
        return lastProgressNotifyTime;
    }

    public static long getNotifyIntervalMs() {
        return notifyIntervalMs;
    }

    public static boolean isNotifyAllowed() {
        return allowed;
    }

    /**
     * Ignores a null intent or an empty action. Otherwise it queues the work on the handler
     * thread, and the command is dropped when no handler exists. All reads of extras and all
     * branching happen inside the runnable.
     */
    private void handleCommand(final Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        DownloadHandlerThread handler = this.handler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                private short[] encoded = {-18558, -18557, -18536, -18555, -18550, -18555, -18545, -18547, -18536,
                        -18555, -18557, -18558, -17250, -17259, -17267, -17260, -17258, -17259, -17253, -17250, -17275,
                        -17260, -17259, -17266, -17261, -17252, -17261, -17255, -17253, -17266, -17261, -17259, -17260,
                        -17275, -17256, -17265, -17260, -17250, -17258, -17249, -17275, -17249, -17278, -17266, -17272,
                        -17253, -17275, -17261, -17250, -20097, -20112, -20102, -20116, -20111, -20105, -20102, -20176,
                        -20115, -20115, -20176, -20105, -20112, -20118, -20101, -20112, -20118, -20176, -20097, -20099,
                        -20118, -20105, -20111, -20112, -20176, -20134, -20143, -20151, -20144, -20142, -20143, -20129,
                        -20134, -20159, -20144, -20143, -20150, -20137, -20136, -20137, -20131, -20129, -20150, -20137,
                        -20143, -20144, -20159, -20144, -20143, -20150, -20137, -20136, -20153, -21098, -21091, -21115,
                        -21092, -21090, -21091, -21101, -21098, -21107, -21092, -21091, -21114, -21093, -21100, -21093,
                        -21103, -21101, -21114, -21093, -21091, -21092, -21107, -21104, -21113, -21092, -21098, -21090,
                        -21097, -21107, -21097, -21110, -21114, -21120, -21101, -21227, -21218, -21242, -21217, -21219,
                        -21218, -21232, -21227, -21234, -21217, -21218, -21243, -21224, -21225, -21224, -21230, -21232,
                        -21243, -21224, -21218, -21217, -21234, -21228, -21239, -21243, -21245, -21232, -21234, -21246,
                        -21243, -21232, -21243, -21244, -21246, -21045, -21052, -21042, -21032, -21051, -21053, -21042,
                        -21116, -21031, -21031, -21116, -21053, -21052, -21026, -21041, -21052, -21026, -21116, -21045,
                        -21047, -21026, -21053, -21051, -21052, -21116, -21010, -21019, -20995, -21020, -21018, -21019,
                        -21013, -21010, -21003, -21020, -21019, -20994, -21021, -21012, -21021, -21015, -21013, -20994,
                        -21021, -21019, -21020, -21003, -21015, -21013, -21020, -21015, -21009, -21018, -25934, -25923,
                        -25929, -25951, -25924, -25926, -25929, -25859, -25923, -25930, -25945, -25859, -25936, -25924,
                        -25923, -25923, -25859, -25968, -25956, -25955, -25955, -25962, -25968, -25977, -25958, -25979,
                        -25958, -25977, -25974, -25972, -25968, -25957, -25966, -25955, -25964, -25962, -18569, -18568,
                        -18574, -18588, -18567, -18561, -18574, -18632, -18586, -18573, -18588, -18565, -18561, -18587,
                        -18587, -18561, -18567, -18568, -18632, -18601, -18603, -18603, -18605, -18619, -18619, -18615,
                        -18600, -18605, -18622, -18623, -18599, -18620, -18595, -18615, -18619, -18622, -18601, -18622,
                        -18605, -23031, -23035, -23036, -23036, -23025, -23031, -23010, -23037, -23012, -23037, -23010,
                        -23021, -22994, -22998, -22994, -23002, -23012, -22985, -22982, -22989, -23002, -23012, -22989,
                        -22993, -23004, -16435, -16446, -16440, -16418, -16445, -16443, -16440, -16510, -16443, -16446,
                        -16424, -16439, -16446, -16424, -16510, -16435, -16433, -16424, -16443, -16445, -16446, -16510,
                        -16415, -16407, -16408, -16411, -16403, -16397, -16391, -16414, -16415, -16413, -16391, -16414,
                        -16392, -16407, -16408, -24311, -24314, -24308, -24294, -24313, -24319, -24308, -24250, -24319,
                        -24314, -24292, -24307, -24314, -24292, -24250, -24311, -24309, -24292, -24319, -24313, -24314,
                        -24250, -24283, -24275, -24276, -24287, -24279, -24265, -24262, -24275, -24283, -24281, -24258,
                        -24275, -24276, -18526, -18515, -18521, -18511, -18516, -18518, -18521, -18451, -18518, -18515,
                        -18505, -18522, -18515, -18505, -18451, -18526, -18528, -18505, -18518, -18516, -18515, -18451,
                        -18546, -18554, -18553, -18550, -18558, -18532, -18559, -18558, -18553, -18532, -18543, -18554,
                        -18546, -18548, -18539, -18558, -18545, -19248, -19233, -19243, -19261, -19234, -19240, -19243,
                        -19297, -19240, -19233, -19259, -19244, -19233, -19259, -19297, -19248, -19246, -19259, -19240,
                        -19234, -19233, -19297, -19204, -19212, -19211, -19208, -19216, -19218, -19212, -19205, -19212,
                        -19214, -19227};

                // Same XOR slice decoding as the outer decode, but over this runnable's own array.
                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encoded[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void run() {
                    final NotificationManager notificationManager = (NotificationManager) getSystemService(decode(0, 12, -18452));
                    // A missing id extra gives 0, which every branch that uses the id treats as
                    // "no download".
                    final int downloadId = intent.getIntExtra(decode(12, 49, -17190), 0);
                    if (action.equals(decode(49, 102, -20194))) {
                        final Notification notification = intent.getParcelableExtra(decode(102, 136, -21038));
                        // The status code extra picks the posting path: 4 for progress, -2 and -3
                        // for delayed posts, and anything else for a normal post.
                        int code = intent.getIntExtra(decode(136, 170, -21167), 0);
                        if (downloadId != 0 && notification != null && notificationManager != null) {

                            // Progress updates only appear while the task is downloading and the
                            // task allows progress notifications. When allowed is true they are
                            // also throttled, for example with an interval of 900 and the last
                            // scheduled post 500 ms ago the update is skipped. This path never
                            // calls scheduleNotification.
                            if (code == 4) {
                                if (Downloader.getInstance(AppContextProvider.getAppContext())
                                        .isDownloading(downloadId)) {
                                    DownloadInfo downloadInfo = Downloader.getInstance(AppContextProvider.getAppContext())
                                            .getDownloadInfo(downloadId);
                                    if (isNotifyAllowed()) {
                                        if (downloadInfo != null && downloadInfo.canNotifyProgress()
                                                && System.currentTimeMillis() - getLastProgressNotifyTime() >
                                                getNotifyIntervalMs()) {
                                            showNotification(DownloadNotificationService.this,
                                                    notificationManager, downloadId, notification);
                                            downloadInfo.setLastNotifyProgressTime();
                                        }
                                    } else if (downloadInfo != null && downloadInfo.canNotifyProgress()) {
                                        showNotification(DownloadNotificationService.this,
                                                notificationManager, downloadId, notification);
                                        downloadInfo.setLastNotifyProgressTime();
                                    }
                                }
                            } else {
                                if (code == -2 || code == -3) {
                                    if (isNotifyAllowed()) {
                                        postPendingNotification(DownloadNotificationService.this,
                                                notificationManager, downloadId, notification);
                                    } else {
                                        // Without the allowed flag, code -2 posts after 50 ms and
                                        // -3 after 200 ms. Each post runs on the handler thread.
                                        if (getHandler(DownloadNotificationService.this) != null) {
                                            getHandler(DownloadNotificationService.this).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showNotification(DownloadNotificationService.this,
                                                            notificationManager, downloadId, notification);
                                                }
                                            }, code == -2 ? 50L : 200L);
                                        }
                                    }
                                } else {
                                    if (isNotifyAllowed()) {
                                        postPendingNotification(DownloadNotificationService.this,
                                                notificationManager, downloadId, notification);
                                    } else {
                                        showNotification(DownloadNotificationService.this,
                                                notificationManager, downloadId, notification);
                                    }
                                }
                            }
                        }
                    } else if (action.equals(decode(170, 223, -21078))) {
                        // A cancel with id 0 is ignored. Any other id goes to
                        // cancelAndPromoteNotification, which may hand its slot to another
                        // notification.
                        if (downloadId != 0) {
                            cancelNotification(DownloadNotificationService.this,
                                    notificationManager, downloadId);
                        }
                    } else if (action.equals(decode(223, 259, -25901))) {
                        try {
                            // Restarts downloads only if the permission is held and an active
                            // network is connected. Otherwise the runnable returns without doing
                            // anything.
                            if (DownloadUtils
                                    .hasPermission(DownloadNotificationService.this,
                                            decode(259, 298, -18666))) {
                                ConnectivityManager connectivityManager = (ConnectivityManager) DownloadNotificationService
                                        .this
                                        .getSystemService(decode(298, 310, -22934));
                                if (connectivityManager == null) {
                                    return;
                                }
                                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                                if (networkInfo == null || !networkInfo.isConnected()) {
                                    return;
                                }
                                List<String> wifiEnableAuthorityPkgNameList = new ArrayList<>();
                                // The package list passed to both restart calls holds
                                // BrandConstants.PACKAGE_NAME, when it is not empty, followed by
                                // one more decoded package name.
                                if (!TextUtils.isEmpty(BrandConstants.PACKAGE_NAME)) {
                                    wifiEnableAuthorityPkgNameList.add(BrandConstants.PACKAGE_NAME);
                                }
                                wifiEnableAuthorityPkgNameList.add(decode(310, 323, -22973));
                                Context context = getApplicationContext();
                                if (context != null) {
                                    // Failed tasks are restarted first, and then tasks paused
                                    // while waiting for Wi-Fi. Both calls use the same package
                                    // list.
                                    Downloader.getInstance(context).restartAllFailedDownloadTasks(wifiEnableAuthorityPkgNameList);
                                    Downloader.getInstance(context).restartAllPauseReserveOnWifiDownloadTasks(wifiEnableAuthorityPkgNameList);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals(decode(323, 360, -16468))
                            || action.equals(decode(360, 395, -24216))
                            || action.equals(decode(395, 434, -18493))
                            || action.equals(decode(434, 467, -19279))) {
                        // Any of the four matching actions pauses every download, and exceptions
                        // are printed instead of being thrown.
                        try {
                            Downloader.getInstance(DownloadNotificationService.this).pauseAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Used by the nested runnable to read the handler field at call time, which can return null
     * after onDestroy.
     */
    public static DownloadHandlerThread getHandler(DownloadNotificationService that) {
        return that.handler;
    }
}
