/*
 * Keeps download tasks in memory by id, in several state tables: downloading, paused, failed,
 * retry-delay and pending-async. Tasks move between these tables as status messages arrive on a
 * main-looper handler. Starts can run directly or through a deque, where only the head is started.
 * Public entry points such as startTask, cancelTask, resumeTask and retryTask lock the instance,
 * read the persisted DownloadInfo store, and pass the running, lookup and removal of runnables to
 * subclass hooks (putTask, getTaskHandle, onTaskRemoved, isDownloadingSameTask). Status changes
 * come back through handleMessage, which notifies listeners and then calls updateTaskStatus to
 * move the task and advance the queue. Cancel and retry clear the notification on the handler,
 * then run file and store cleanup on a background task through deleteTask or eraseTask.
 */
package com.ss.android.socialbase.downloader.impls;

import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.AsyncHandleStatus;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.constants.DownloadStatus2;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.constants.RetryDelayStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.NavigationHelper;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadDataStore;
import com.ss.android.socialbase.downloader.downloader.DownloadStatusNotifier;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.ReserveWifiStatusListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.logger.Log;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.monitor.DownloadMonitorUtils;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.thread.DownloadHandler;
import com.ss.android.socialbase.downloader.scheduler.DownloadRunnable;
import com.ss.android.socialbase.downloader.util.AndroidVersion;
import com.ss.android.socialbase.downloader.utils.DownloadListenerUtils;
import com.ss.android.socialbase.downloader.util.DownloadUtils;
import com.ss.android.socialbase.downloader.util.LruCache2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Most public methods synchronize on the instance itself, and the same instance is the callback of
 * the main-looper handler. Status messages therefore change the tables under the same monitor that
 * callers use.
 */
public abstract class AbstractDownloadTaskManager implements DownloadHandler.MessageCallback {

    /**
     * 下载中的任务
     */
    public final SparseArray<DownloadTask> downloadingTasks = new SparseArray<>();

    /**
     * 下载暂停的任务
     */
    public final SparseArray<DownloadTask> pausedTasks = new SparseArray<>();

    /**
     * 下载失败的任务
     */
    public final SparseArray<DownloadTask> failedTasks = new SparseArray<>();

    /**
     * 等待重试下载的任务
     */
    public final SparseArray<DownloadTask> retryDelayTasks = new SparseArray<>();

    /**
     * 等待异步操成功的任务
     */
    public final SparseArray<DownloadTask> pendingAsyncTasks = new SparseArray<>();

    /**
     * 下载拆分后的子任务
     */
    public final SparseArray<SparseArray<DownloadTask>> sameTaskGroups = new SparseArray<>();

    /**
     * 未加入队列的监听任务
     */
    public final LruCache2<Integer, DownloadTask> pendingListenerTasks = new LruCache2<>();

    /**
     * 任务开始时间
     */
    public final SparseArray<Long> startTimes = new SparseArray<>();

    /**
     * Serial queue used when a task's enqueue type is not ENQUEUE_NONE. The head is the entry that
     * was started. When updateTaskStatus sees the head leave the downloading state,
     * removeFromQueue pops it and starts the next entry.
     */
    public final LinkedBlockingDeque<DownloadTask> enqueuedTasks = new LinkedBlockingDeque<>();

    /**
     * Bound to the main looper with this manager as callback. Status messages therefore reach
     * handleMessage on the main thread, and every listener runnable posted below also runs there.
     */
    public final DownloadHandler handler = new DownloadHandler(Looper.getMainLooper(), this);

    /**
     * Persistent store of DownloadInfo records. getDownloadInfo prefers its copy over the one held
     * by an in-memory task. deleteTask and eraseTask remove or rewrite entries in it.
     */
    public final DownloadDataStore downloadInfoStorage = AppContextProvider.getDownloadCache();

    /**
     * Rebuilds a string by XOR-ing each short of source in the half-open range [start, end) with
     * key and casting the result to char. The result has end - start characters, so an empty range
     * gives an empty string.
     */
    private static String decode(short[] source, int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (source[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Shortcut over the shared encodedChars table, used for the log and exception texts in this
     * class that are built with three arguments.
     */
    private static String decode(int start, int end, int key) {
        return decode(encodedChars, start, end, key);
    }

    /**
     * Public static bridges that let the anonymous runnables in finishCancel and retryTask reach
     * the private findTaskById, deleteTask and eraseTask through an explicit manager reference.
     */
    public static DownloadTask findTaskOf(AbstractDownloadTaskManager manager, int downloadId) {
        return manager.findTaskById(downloadId);
    }

    /**
     * Called from the background runnable in finishCancel. There the cancel's isSchedule flag is
     * passed as manualCancel.
     */
    public static void deleteTaskFor(AbstractDownloadTaskManager manager, int downloadId, boolean manualCancel) {
        manager.deleteTask(downloadId, manualCancel);
    }

    /**
     * Called from the background runnable in retryTask. It keeps the stored info record, unlike
     * deleteTaskFor.
     */
    public static void eraseTaskFor(AbstractDownloadTaskManager manager, int downloadId, boolean manualCancel) {
        manager.eraseTask(downloadId, manualCancel);
    }

    /**
     * 更新暂停、失败、重试中的任务状态
     */
    public void updateTaskStatus(int downloadId, int queueLogicHashCode, int status) {
        // Moves the task for downloadId between tables according to status. It runs under the
        // instance lock because handleMessage and deleteTask call it while other public methods
        // read the same tables.
        synchronized (this) {
            // A status that matches no case leaves every table and the queue untouched, because
            // the switch has no default branch.
            switch (status) {
                // Status 7 copies the downloading task into retryDelayTasks, keeping an earlier
                // copy if one is there, and drops it from the downloading set. The queue head is
                // released even when no downloading task exists, so the next queued task can start
                // while this one waits.
                case 7:
                    DownloadTask waitDelayTask = downloadingTasks.get(downloadId);
                    if (waitDelayTask != null) {
                        if (retryDelayTasks.get(downloadId) == null) {
                            retryDelayTasks.put(downloadId, waitDelayTask);
                        }
                        removeDownloadingTask(downloadId, queueLogicHashCode);
                    }
                    removeFromQueue(downloadId);
                    break;
                // Status 8 parks the task in pendingAsyncTasks but leaves it in downloadingTasks.
                // findTaskById therefore still finds it in downloadingTasks first, and only the
                // queue advances.
                case 8:
                    DownloadTask pendingTask = downloadingTasks.get(downloadId);
                    if (pendingTask != null && pendingAsyncTasks.get(downloadId) == null) {
                        pendingAsyncTasks.put(downloadId, pendingTask);
                    }
                    removeFromQueue(downloadId);
                    break;
                // Status -6 moves the downloading entry into pausedTasks. Unlike -3 it does not
                // call removeFromQueue, so the queue head stays where it is.
                case -6:
                    DownloadTask pausedForSaveTask = downloadingTasks.get(downloadId);
                    pausedTasks.put(downloadId, pausedForSaveTask);
                    removeDownloadingTask(downloadId, queueLogicHashCode);
                    break;
                // Status -3 is the status that the listener replay in addDownloadListener reports
                // through onSuccessed. The task goes to pausedTasks, leaves the downloading set,
                // and the queue advances.
                case -3:
                    DownloadTask finishedTask = downloadingTasks.get(downloadId);
                    pausedTasks.put(downloadId, finishedTask);
                    removeDownloadingTask(downloadId, queueLogicHashCode);
                    removeFromQueue(downloadId);
                    break;
                // Status -4 is also what deleteTask passes, with hash code 0. It only drops the
                // task from downloading and its sub-task group and advances the queue, keeping no
                // record in any other table.
                case -4:
                    removeDownloadingTask(downloadId, queueLogicHashCode);
                    removeFromQueue(downloadId);
                    break;
                // Statuses -7 and -1 are handled alike. The task goes to failedTasks unless an
                // entry already exists there; resumeFailedByMimeType and
                // resumeFailedFromReserveWifi later read that table.
                case -7:
                case -1:
                    DownloadTask failedTask = downloadingTasks.get(downloadId);
                    if (failedTask != null) {
                        if (failedTasks.get(downloadId) == null) {
                            failedTasks.put(downloadId, failedTask);
                        }
                        removeDownloadingTask(downloadId, queueLogicHashCode);
                    }
                    removeFromQueue(downloadId);
                    break;

            }
        }
    }

    /**
     * 移除下载中的任务
     * 如果当前下载任务是拆分后的子任务，则只有全部运行结束后才会真正移除
     */
    private void removeDownloadingTask(int downloadId, int queueLogicHashCode) {
        Log.d(decode(34, 51, 5752), decode(0, 15, 4306) + downloadId + decode(15, 34, 3730) + queueLogicHashCode);
        // A hash code of 0 means the whole download, so the task and its sub-task group are
        // removed at once. Otherwise only that sub-task is removed, and the id leaves
        // downloadingTasks when its group empties. Example: with group {h1, h2}, a message for h1
        // leaves one entry, and a later message for h2 removes the id entirely.
        if (queueLogicHashCode == 0) {
            downloadingTasks.remove(downloadId);
            sameTaskGroups.remove(downloadId);
        } else {
            SparseArray<DownloadTask> sparseArray = sameTaskGroups.get(downloadId);
            if (sparseArray != null) {
                sparseArray.remove(queueLogicHashCode);
                Log.d(decode(34, 51, 5752), decode(51, 112, 4279) + sparseArray.size());
                if (sparseArray.size() == 0) {
                    downloadingTasks.remove(downloadId);
                    sameTaskGroups.remove(downloadId);
                }
            } else {
                // No group exists for the id, so the non-zero hash code cannot be matched and the
                // downloading entry is removed directly.
                downloadingTasks.remove(downloadId);
            }
        }
    }

    /**
     * 通知监听器
     */
    private void notifyListeners(int notificationId, BaseException baseException, DownloadTask task) {
        // MAIN listeners are always notified. NOTIFICATION listeners are notified only when the
        // task may show a notification or the info auto-installs without one. notificationId is
        // the message's what value, the same status that handleMessage then passes to
        // updateTaskStatus.
        if (task != null) {
            DownloadInfo downloadInfo = task.getDownloadInfo();
            SparseArray<IDownloadListener> downloadListeners = task.getDownloadListeners(DownloadStatus2.MAIN);
            SparseArray<IDownloadListener> downloadUiListeners = task.getDownloadListeners(DownloadStatus2.NOTIFICATION);
            boolean showNotification = task.canShowNotification() || downloadInfo.isAutoInstallWithoutNotification();
            DownloadListenerUtils.notifyListeners(notificationId, downloadListeners, true, downloadInfo, baseException);
            DownloadListenerUtils.notifyListeners(notificationId, downloadUiListeners, showNotification, downloadInfo, baseException);
        }
    }

    /**
     * 开始下载
     */
    private void startDownloadTask(DownloadTask baseTask, boolean runnow) {
        // Null tasks and tasks without an info are ignored silently. Nothing is put in any table
        // and no listener is told.
        if (baseTask == null) {
            return;
        }
        DownloadInfo downloadInfo = baseTask.getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        // An invalid entity is reported to the monitor with error 1003, built from its url, name
        // and save path, and never reaches the tables.
        if (downloadInfo.isEntityInvalid()) {
            BaseException baseException = new BaseException(1003, decode(140, 172, 8267) + downloadInfo.getUrl() + decode(172, 181, 8770) + downloadInfo.getName() + decode(181, 194, 3622) + downloadInfo.getSavePath());
            DownloadMonitorUtils.sendMonitorDepend(baseTask.getMonitorDepend(), downloadInfo, baseException, downloadInfo.getStatus());
            return;
        }
        DownloadSettings downloadSettings = DownloadSettings.obtain(downloadInfo.getId());
        // When the per-id setting read here equals 1 (default 0), a download without Wi-Fi that is
        // not its first download is rejected. It gets error 1049 through the status notifier
        // instead of starting.
        if (downloadSettings.optInt(decode(194, 204, 9708), 0) == 1) {
            if (!DownloadUtils.isWifiConnected(AppContextProvider.getAppContext()) && !downloadInfo.isFirstDownload()) {
                DownloadStatusNotifier downloaderProxy = new DownloadStatusNotifier(baseTask, handler);
                downloaderProxy.notifyError(new BaseException(1049, decode(204, 225, 8335)));
                return;
            }
        }

        int downloadId = downloadInfo.getId();
        // Callers with runnow (startTask and the queue paths) clear a retry-delay state first
        // through resetToRetry. startRetryDelayTask passes false, so its pending retry state is
        // kept.
        if (runnow) {
            resetToRetry(downloadInfo);
        }

        // The id is removed from every parked table, so findTaskById does not later return a stale
        // parked copy ahead of the new task. This happens even if the start is refused further
        // down.
        if (failedTasks.get(downloadId) != null) {
            failedTasks.remove(downloadId);
        }
        if (pausedTasks.get(downloadId) != null) {
            pausedTasks.remove(downloadId);
        }
        if (retryDelayTasks.get(downloadId) != null) {
            retryDelayTasks.remove(downloadId);
        }
        if (pendingAsyncTasks.get(downloadId) != null) {
            pendingAsyncTasks.remove(downloadId);
        }
        // When the subclass reports a run for the id and the info is not eligible for async
        // restart, the new task only attaches its listeners to the running one and a 1003 monitor
        // event is sent.
        if (isDownloadingSameTask(downloadId) && !downloadInfo.canReStartAsyncTask()) {
            //已经开启同样任务,则不处理，等待当前任务回调
            Log.d(decode(225, 242, 7782), decode(242, 299, 1898));
            baseTask.addListenerToDownloadingSameTask();
            BaseException baseException = new BaseException(1003, decode(299, 363, 2335));
            DownloadMonitorUtils.sendMonitorDepend(baseTask.getMonitorDepend(), downloadInfo, baseException, downloadInfo.getStatus());
            return;
        }
        Log.d(decode(225, 242, 7782), decode(363, 384, 1893) + downloadId);
        // Infos that may restart their async step are marked as having started async handling
        // before they run.
        if (downloadInfo.canReStartAsyncTask()) {
            downloadInfo.setAsyncHandleStatus(AsyncHandleStatus.STATUS_DO_ASYNC_HANDLE_START);
        }

        //开始下载的时候把pendingTask的监听拷贝到task里面
        if (AndroidVersion.check(32768)) {
            // addDownloadListener parks listeners registered while the id had no task in
            // pendingListenerTasks. Removing them here hands them to this task exactly once.
            DownloadTask pendingTask = pendingListenerTasks.remove(downloadId);
            if (pendingTask != null) {
                baseTask.copyListenerFromPendingTask(pendingTask);
            }
        }
        // Uses the uptime clock rather than wall time, so the value stored in startTimes is not
        // affected by changes to the system clock.
        long currentTimeMillis = SystemClock.uptimeMillis();
        DownloadTask tempTask = downloadingTasks.get(downloadId);
        boolean isDownloading = false;
        int status = 0;
        DownloadInfo temInfo;
        // A second guard. Even when the subclass reported no running copy, an existing downloading
        // entry whose info status counts as downloading takes over the new task's listeners
        // instead of being replaced.
        if (tempTask != null && (temInfo = tempTask.getDownloadInfo()) != null) {
            status = temInfo.getStatus();
            isDownloading = DownloadStatus.isDownloading(status);
        }
        Log.d(decode(225, 242, 7782), decode(384, 401, 822) + isDownloading + decode(401, 422, 3285) + status);

        if (isDownloading) {
            //已经开启同样任务,则不处理，等待当前任务回调
            baseTask.addListenerToDownloadingSameTask();
        } else {
            // The task is registered in this order: its sub-task group, the downloading table, its
            // start time, and finally the subclass through putTask. handleMessage can therefore
            // resolve messages for it by either the zero or the non-zero hash path.
            addSameTask(baseTask);
            downloadingTasks.put(downloadId, baseTask);
            startTimes.put(downloadId, currentTimeMillis);
            putTask(downloadId, baseTask);
        }
    }

    /**
     * 添加相同任务
     */
    private void addSameTask(DownloadTask task) {
        // A zero hash code means no sub-task identity. When the task allows it, one is computed.
        // If it is still zero the task is not grouped, and messages for it must use hash code 0.
        int handleHashCode = task.getHashCodeForSameTask();
        if (handleHashCode == 0 && task.isAutoSetHashCodeForSameTask()) {
            handleHashCode = task.autoCalAndGetHashCodeForSameTask();
        }

        if (handleHashCode == 0) {
            return;
        }
        SparseArray<DownloadTask> sparseArray = sameTaskGroups.get(task.getDownloadId());
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            sameTaskGroups.put(task.getDownloadId(), sparseArray);
        }
        Log.d(decode(480, 497, 5417), decode(422, 462, 8517) + task.getDownloadId() + decode(462, 480, 2160) + handleHashCode);
        // A later task with the same hash code replaces the earlier one in the group. A group
        // therefore counts distinct hash codes, not tasks.
        sparseArray.put(handleHashCode, task);
    }

    /**
     * 入队列
     */
    private void enqueueTask(DownloadTask task) {
        // Null tasks and tasks without info are dropped before they touch the deque.
        if (task == null) {
            return;
        }
        DownloadInfo info = task.getDownloadInfo();
        if (info == null) {
            return;
        }
        try {
            // With an empty queue the task starts at once and becomes the head. removeFromQueue
            // pops it when its status leaves downloading.
            if (enqueuedTasks.isEmpty()) {
                startDownloadTask(task, true);
                enqueuedTasks.put(task);
            } else {
                // Tail mode. If the head is this same id and still running, nothing changes.
                // Otherwise any older queued entry for the id is removed and the task is appended.
                // Listeners get a prepare notice instead of a start. Example: queue [A, B] plus a
                // new B becomes [A, B], with the new B object at the end.
                if (info.getEnqueueType() == EnqueueType.ENQUEUE_TAIL) {
                    DownloadTask interactTask = enqueuedTasks.getFirst();
                    if (interactTask.getDownloadId() == task.getDownloadId() && isDownloadingSameTask(task.getDownloadId())) {
                        return;
                    }

                    Iterator<DownloadTask> iterator = enqueuedTasks.iterator();
                    while (iterator.hasNext()) {
                        DownloadTask tempTask = iterator.next();
                        if (tempTask != null && tempTask.getDownloadId() == task.getDownloadId()) {
                            iterator.remove();
                            break;
                        }
                    }
                    enqueuedTasks.put(task);
                    DownloadStatusNotifier downloaderProxy = new DownloadStatusNotifier(task, handler);
                    downloaderProxy.notifyPrepare();
                } else {
                    // Head mode. The current head is passed to resumeTask, which for a downloading
                    // head sets status -2 or posts a pause notice. The new task starts right away
                    // and goes to the front unless it has the head's id. The old head stays queued
                    // behind it.
                    DownloadTask interactTask = enqueuedTasks.getFirst();
                    if (interactTask.getDownloadId() == task.getDownloadId() && isDownloadingSameTask(task.getDownloadId())) {
                        return;
                    }
                    resumeTask(interactTask.getDownloadId());
                    startDownloadTask(task, true);
                    if (interactTask.getDownloadId() != task.getDownloadId()) {
                        enqueuedTasks.putFirst(task);
                    }
                }
            }
        } catch (InterruptedException e) {
            // 忽略
        }
    }

    /**
     * 删除下载任务
     *
     * @param manualCancel 是否手动取消
     */
    private void deleteTask(int downloadId, boolean manualCancel) {
        // manualCancel selects full file cleanup through cleanDownloadFiles; otherwise only the
        // temp file is deleted. The info is then erased in memory and its store row removed. A
        // SQLite error there is only printed, so the in-memory cleanup below still runs.
        synchronized (this) {
            Log.d(decode(497, 514, 1995), decode(514, 547, 2572) + downloadId + decode(547, 565, 7582) + manualCancel);
            try {
                DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
                if (downloadInfo != null) {
                    if (manualCancel) {
                        DownloadUtils.cleanDownloadFiles(downloadInfo);
                    } else {
                        DownloadUtils.deleteFile(downloadInfo.getTempPath(), downloadInfo.getTempName());
                    }
                    downloadInfo.erase();
                }
                try {
                    downloadInfoStorage.removeDownloadInfo(downloadId);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
                // Passing hash code 0 with status -4 removes the whole download and its sub-task
                // group from downloading at once, and advances the queue if it was the head.
                updateTaskStatus(downloadId, 0, -4);
                if (failedTasks.get(downloadId) != null) {
                    failedTasks.remove(downloadId);
                }
                if (pausedTasks.get(downloadId) != null) {
                    pausedTasks.remove(downloadId);
                }
                // Parked listeners and per-id settings are discarded too. A later download reusing
                // this id then starts without them.
                pendingListenerTasks.remove(downloadId);
                DownloadSettings.remove(downloadId);
            } catch (Throwable throwable) {
                // Any other failure is printed and swallowed, so callers on the background thread
                // are not interrupted.
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 根据下载ID删除任务
     *
     * @param manualCancel 是否手动取消
     */
    private void eraseTask(int downloadId, boolean manualCancel) {
        // Unlike deleteTask, this keeps the info record. It cleans files with manualCancel passed
        // through, erases the info, removes only task data from the store, and writes the erased
        // info back. It takes no lock and does not call updateTaskStatus, so downloadingTasks and
        // the queue are left as they are.
        try {
            DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
            if (downloadInfo != null) {
                DownloadUtils.cleanDownloadFiles(downloadInfo, manualCancel);
                downloadInfo.erase();
            }
            try {
                downloadInfoStorage.removeDownloadTaskData(downloadId);
                downloadInfoStorage.updateDownloadInfo(downloadInfo);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }

            if (failedTasks.get(downloadId) != null) {
                failedTasks.remove(downloadId);
            }
            if (pausedTasks.get(downloadId) != null) {
                pausedTasks.remove(downloadId);
            }
            pendingListenerTasks.remove(downloadId);
            DownloadSettings.remove(downloadId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 根据下载ID查找任务
     */
    private DownloadTask findTaskById(int downloadId) {
        // Lookup order is downloading, failed, paused, retry-delay, then pending-async, and the
        // first hit wins. A task held in two tables, as after status 8, is returned from
        // downloadingTasks. pendingListenerTasks is never searched here.
        DownloadTask task = downloadingTasks.get(downloadId);
        if (task == null) {
            task = failedTasks.get(downloadId);
            if (task == null) {
                task = pausedTasks.get(downloadId);
                if (task == null) {
                    task = retryDelayTasks.get(downloadId);
                    if (task == null) {
                        task = pendingAsyncTasks.get(downloadId);
                    }
                }
            }
        }
        return task;
    }

    /**
     * 从队列头移除该id的任务，并开始队列中的下一个任务
     */
    private void removeFromQueue(int downloadId) {
        // The head is popped only when it matches downloadId; a queued non-head entry for the id
        // stays. The new head, if any, is then started with runnow whatever the match. Example:
        // queue [A, B] and a status for A gives [B] and starts B. A status for B leaves [A, B] and
        // passes A to startDownloadTask again, whose same-task checks decide the outcome.
        if (enqueuedTasks.isEmpty()) {
            return;
        }
        DownloadTask task = enqueuedTasks.getFirst();
        if (task != null && task.getDownloadId() == downloadId) {
            enqueuedTasks.poll();
        }
        if (enqueuedTasks.isEmpty()) {
            return;
        }
        DownloadTask nextTask = enqueuedTasks.getFirst();
        if (nextTask != null) {
            startDownloadTask(nextTask, true);
        }
    }

    /**
     * 获取下载列表
     */
    public abstract List<Integer> getAllTaskIds();

    /**
     * 根据url获取下载列表
     */
    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        // An empty or null url returns null. Stored records win, and the downloading table is
        // scanned by exact url only when the store returns none. The result is therefore never
        // null for a non-empty url.
        synchronized (this) {
            if (!TextUtils.isEmpty(url)) {
                List<DownloadInfo> downloadInfoList = downloadInfoStorage.getDownloadInfoList(url);
                if (downloadInfoList == null || downloadInfoList.isEmpty()) {
                    downloadInfoList = new ArrayList<>();
                    int size = downloadingTasks.size();
                    for (int i = 0; i < size; i++) {
                        DownloadTask downloadTask = downloadingTasks.valueAt(i);
                        if (downloadTask != null && downloadTask.getDownloadInfo() != null && url.equals(downloadTask.getDownloadInfo().getUrl())) {
                            downloadInfoList.add(downloadTask.getDownloadInfo());
                        }
                    }
                }
                return downloadInfoList;
            } else {
                return null;
            }
        }
    }

    /**
     * 获取下载的实体
     */
    public DownloadInfo getDownloadInfo(int downloadId) {
        // Falls back to the in-memory downloading task only when the store has no record. The
        // paused, failed and other tables are not consulted.
        synchronized (this) {
            DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
            if (downloadInfo == null) {
                DownloadTask downloadTask = downloadingTasks.get(downloadId);
                if (downloadTask != null) {
                    downloadInfo = downloadTask.getDownloadInfo();
                }
            }
            return downloadInfo;
        }
    }

    /**
     * 添加下载监听器
     */
    public void addDownloadListener(int downloadId, int listenerHashCode, IDownloadListener listener, DownloadStatus2 status, boolean downloadUIListener) {
        // Convenience overload that always asks for the finished-state replay described in the
        // six-argument version.
        synchronized (this) {
            addDownloadListener(downloadId, listenerHashCode, listener, status, downloadUIListener, true);
        }
    }

    /**
     * 添加Task的下载监听器
     */
    public void addDownloadListener(int downloadId, int listenerHashCode, IDownloadListener listener, DownloadStatus2 status, boolean downloadUIListener, boolean executeIfNotifyFinishWhenAdd) {
        synchronized (this) {
            // For a known task the listener is attached. If no run is active, it is replayed on
            // the handler: onSuccessed for status -3, onFailed with error 1000 for status -1, and
            // nothing for other statuses. NOTIFICATION listeners are replayed only when the info
            // may show a notification; other listener types never are.
            DownloadTask downloadTask = findTaskById(downloadId);
            if (downloadTask != null) {
                downloadTask.addDownloadListener(listenerHashCode, listener, status, downloadUIListener);
                final DownloadInfo downloadInfo = downloadTask.getDownloadInfo();
                if (executeIfNotifyFinishWhenAdd
                        && downloadInfo != null
                        && !isDownloadingSameTask(downloadId)
                        && (status == DownloadStatus2.MAIN || status == DownloadStatus2.NOTIFICATION)) {
                    boolean execute = true;
                    if (status == DownloadStatus2.NOTIFICATION) {
                        if (!downloadInfo.canShowNotification()) {
                            execute = false;
                        }
                    }
                    if (!execute) {
                        return;
                    }
                    // The status is read when the runnable runs on the main thread, not when it is
                    // posted. A status change in between decides which callback fires.
                    Runnable command = new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                if (downloadInfo.getStatus() == -3) {
                                    listener.onSuccessed(downloadInfo);
                                } else if (downloadInfo.getStatus() == -1) {
                                    listener.onFailed(downloadInfo, new BaseException(1000, decode(encodedRunnableChars, 0, 32, -25365)));
                                }
                            }
                        }
                    };
                    // 异步回调监听器
                    handler.post(command);
                }
            } else if (AndroidVersion.check(32768)) {
                // No task yet. If the store knows the id and its status is not -3, a placeholder
                // task built from the stored info collects listeners in pendingListenerTasks until
                // startDownloadTask copies them over. A record with status -3 gets no listener at
                // all.
                DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
                if (downloadInfo != null && downloadInfo.getStatus() != -3) {
                    DownloadTask pendingTask = pendingListenerTasks.get(downloadId);
                    if (pendingTask == null) {
                        pendingTask = new DownloadTask(downloadInfo);
                        pendingListenerTasks.put(downloadId, pendingTask);
                    }
                    pendingTask.addDownloadListener(listenerHashCode, listener, status, downloadUIListener);
                }
            }
        }
    }

    /**
     * 移除Task的下载监听器
     */
    public void removeListener(int downloadId, int listenerHashCode, IDownloadListener listener, DownloadStatus2 status, boolean downloadUIListener) {
        synchronized (this) {
            // Falls back to the placeholder in pendingListenerTasks, so a listener parked before
            // the task started can also be removed.
            DownloadTask task = findTaskById(downloadId);
            if (task == null) {
                task = pendingListenerTasks.get(downloadId);
            }
            if (task != null) {
                task.removeDownloadListener(listenerHashCode, listener, status, downloadUIListener);
            }
        }
    }

    /**
     * 根据Mime类型恢复下载
     */
    public void resumeFailedByMimeType(List<String> mimeTypes) {
        // Wi-Fi is checked only when AndroidVersion.check(1048576) passes; otherwise it is assumed
        // available. Ids are copied first because startTask removes entries from failedTasks,
        // which would shift SparseArray indices during a direct scan.
        synchronized (this) {
            try {
                boolean isWifiAvailable = true;
                if (AndroidVersion.check(1048576)) {
                    isWifiAvailable = DownloadUtils.isWifiConnected(AppContextProvider.getAppContext());
                }
                List<Integer> failedIds = new ArrayList<>();
                for (int i = 0; i < failedTasks.size(); i++) {
                    failedIds.add(failedTasks.keyAt(i));
                }
                for (Integer id : failedIds) {
                    DownloadTask downloadTask = failedTasks.get(id);
                    if (downloadTask != null) {
                        DownloadInfo localDownloadInfo = downloadTask.getDownloadInfo();
                        if (localDownloadInfo != null && localDownloadInfo.getMimeType() != null) {
                            if (mimeTypes.contains(localDownloadInfo.getMimeType())) {
                                // Wi-Fi-only downloads restart only when Wi-Fi is available. The
                                // auto-resumed and network-resumed notification flags are set
                                // before startTask, so the restart sees them.
                                if (!localDownloadInfo.isOnlyWifi() || isWifiAvailable) {
                                    localDownloadInfo.setAutoResumed(true);
                                    localDownloadInfo.setShowNotificationForNetworkResumed(true);
                                    startTask(downloadTask);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据Mime类型恢复等待Wifi下载的任务
     */
    public void resumeReserveWifiByMimeTypes(List<String> mimeTypes) {
        synchronized (this) {
            try {
                // Nothing happens without Wi-Fi. Only downloading entries whose info is paused
                // waiting for Wi-Fi (see isPausedWaitingWifi) and whose mime type is listed are
                // restarted.
                boolean isWifiAvailable = DownloadUtils.isWifiConnected(AppContextProvider.getAppContext());
                if (!isWifiAvailable) {
                    return;
                }
                for (int i = 0; i < downloadingTasks.size(); i++) {
                    int id = downloadingTasks.keyAt(i);
                    DownloadTask downloadTask = downloadingTasks.get(id);
                    if (downloadTask != null) {
                        DownloadInfo localDownloadInfo = downloadTask.getDownloadInfo();
                        if (localDownloadInfo != null && localDownloadInfo.getMimeType() != null) {
                            if (mimeTypes.contains(localDownloadInfo.getMimeType())) {
                                if (isPausedWaitingWifi(localDownloadInfo)) {
                                    localDownloadInfo.setAutoResumed(true);
                                    localDownloadInfo.setShowNotificationForNetworkResumed(true);
                                    startTask(downloadTask);
                                    // Set after startTask because startTask clears this flag. The
                                    // reserve-Wi-Fi listener then receives the pair (5, 2) for
                                    // this info.
                                    localDownloadInfo.setDownloadFromReserveWifi(true);
                                    ReserveWifiStatusListener reserveWifiStatusListener = Downloader.getInstance(AppContextProvider.getAppContext()).getReserveWifiStatusListener();
                                    if (reserveWifiStatusListener != null) {
                                        reserveWifiStatusListener.onStatusChanged(localDownloadInfo, 5, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 恢复全部的任务
     */
    public void resumeAllTasks() {
        // Each id the subclass reports goes through resumeTask in turn. A null list does nothing.
        List<Integer> allTaskIds = getAllTaskIds();
        if (allTaskIds == null) {
            return;
        }

        for (Integer taskId : allTaskIds) {
            resumeTask(taskId);
        }
    }

    /**
     * 处理Handler的回调
     */
    @Override
    public void handleMessage(Message message) {
        // arg1 carries the download id and arg2 the sub-task hash code, with 0 meaning the whole
        // download. what carries the status passed on to listeners and to updateTaskStatus.
        final int id = message.arg1;
        final int handleHashCode = message.arg2;
        Log.d(decode(565, 582, 7048), decode(582, 596, 594) + id + decode(596, 615, 4715) + handleHashCode);
        BaseException baseException = null;
        if (message.obj instanceof Exception) {
            baseException = (BaseException) message.obj;
        }
        synchronized (this) {
            DownloadTask task = null;
            // The task is found the same way removeDownloadingTask removes it. A message for an
            // unknown sub-task or an already removed id is therefore dropped without notifying
            // anyone.
            if (handleHashCode == 0) {
                task = downloadingTasks.get(id);
            } else {
                SparseArray<DownloadTask> sparseArray = sameTaskGroups.get(id);
                if (sparseArray != null) {
                    task = sparseArray.get(handleHashCode);
                }
            }
            if (task == null) {
                return;
            }

            // Listeners are told before the tables change, while the task is still in its old
            // table.
            notifyListeners(message.what, baseException, task);
            updateTaskStatus(id, handleHashCode, message.what);
        }
    }

    /**
     * 根据MimeType获取下载列表
     */
    public List<DownloadInfo> getDownloadInfosByMimeType(String mimeType) {
        // An empty mime type returns null. Otherwise each subclass id is resolved through
        // getDownloadInfo (store first, then downloading) and kept on an exact mime type match.
        // The lock is taken per lookup, not across the loop.
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        List<Integer> allDownloadIds = getAllTaskIds();
        DownloadInfo downloadInfo;
        List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
        for (Integer downloadId : allDownloadIds) {
            downloadInfo = this.getDownloadInfo(downloadId);
            if (downloadInfo != null) {
                if (mimeType.equals(downloadInfo.getMimeType())) {
                    downloadInfoList.add(downloadInfo);
                }
            }
        }
        return downloadInfoList;
    }

    /**
     * 开始DownloadTask
     */
    public void startTask(DownloadTask baseTask) {
        // The reserve-Wi-Fi flag is cleared on every start. ENQUEUE_NONE starts directly; any
        // other enqueue type goes through the queue.
        synchronized (this) {
            if (baseTask == null) {
                return;
            }

            DownloadInfo downloadInfo = baseTask.getDownloadInfo();
            if (downloadInfo == null) {
                return;
            }
            downloadInfo.setDownloadFromReserveWifi(false);
            if (downloadInfo.getEnqueueType() == EnqueueType.ENQUEUE_NONE) {
                startDownloadTask(baseTask, true);
            } else {
                enqueueTask(baseTask);
            }
        }
    }

    /**
     * 取消下载任务
     */
    public boolean cancelTask(final int downloadId, boolean isSchedule) {
        DownloadTask task;
        synchronized (this) {
            task = downloadingTasks.get(downloadId);
            // When AndroidVersion.check(65536) passes, tasks in the other tables are also found,
            // so paused or failed tasks get cancel callbacks too.
            if (task == null && AndroidVersion.check(65536)) {
                task = findTaskById(downloadId);
            }

            if (task != null) {
                // A cancel notice is also sent through the status notifier only when the per-id
                // setting read here is false; it defaults to true.
                if (!DownloadSettings.obtain(downloadId).optBoolean(decode(615, 639, 8437), true)) {
                    DownloadStatusNotifier downloaderProxy = new DownloadStatusNotifier(task, handler);
                    downloaderProxy.notifyCancel();
                }

                // The info and both listener maps are captured now and read later on the main
                // thread, each map under its own monitor. Notification listeners hear the cancel
                // only when the info may show a notification.
                final DownloadInfo downloadInfo = task.getDownloadInfo();
                final SparseArray<IDownloadListener> listeners = task.getDownloadListeners(DownloadStatus2.MAIN);
                final SparseArray<IDownloadListener> streamListeners = task.getDownloadListeners(DownloadStatus2.NOTIFICATION);
                Runnable command = new Runnable() {
                    @Override
                    public void run() {
                        if (listeners != null) {
                            synchronized (listeners) {
                                for (int i = 0; i < listeners.size(); i++) {
                                    int id = listeners.keyAt(i);
                                    final IDownloadListener listener = listeners.get(id);

                                    if (listener != null) {
                                        listener.onCanceled(downloadInfo);
                                    }
                                }
                            }
                        }
                        if (downloadInfo != null && downloadInfo.canShowNotification()) {
                            if (streamListeners != null) {
                                synchronized (streamListeners) {
                                    for (int i = 0; i < streamListeners.size(); i++) {
                                        int id = streamListeners.keyAt(i);
                                        final IDownloadListener streamListener = streamListeners.get(id);

                                        if (streamListener != null) {
                                            streamListener.onCanceled(downloadInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
                handler.post(command);
            }
            // The stored record's status becomes -4. Under AndroidVersion.check(65536) this is
            // unconditional; otherwise it happens only when the status counts as downloading. This
            // applies even when no in-memory task exists.
            DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
            if (AndroidVersion.check(65536)) {
                if (downloadInfo != null) {
                    downloadInfo.setStatus(-4);
                }
            } else {
                if (downloadInfo != null && DownloadStatus.isDownloading(downloadInfo.getStatus())) {
                    downloadInfo.setStatus(-4);
                }
            }
            // finishCancel is called under the lock, but its deletion work happens later on a
            // background task. The method always returns true.
            finishCancel(downloadId, isSchedule);
        }
        return true;
    }

    /**
     * 保存删除动作
     */
    public void finishCancel(final int downloadId, final boolean isSchedule) {
        // Clears any retry-delay state first, so a stored status 7 record is set to 5 before the
        // deletion below.
        DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            resetToRetry(downloadInfo);
        }
        // The notification is cancelled on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadNotificationManager.getInstance().cancelNotification(downloadId);
            }
        });
        // Background step. SUB listeners hear onCanceled only when getTaskHandle returns null for
        // the id. deleteTask then removes files and records, with isSchedule passed as
        // manualCancel.
        AppContextProvider.submitTask(new Runnable() {
            @Override
            public void run() {
                if (getTaskHandle(downloadId) == null) {
                    DownloadTask task = findTaskOf(AbstractDownloadTaskManager.this, downloadId);
                    if (task != null) {
                        final DownloadInfo downloadInfo = task.getDownloadInfo();
                        final SparseArray<IDownloadListener> tempListener = task.getDownloadListeners(DownloadStatus2.SUB);
                        if (tempListener != null) {
                            synchronized (tempListener) {
                                for (int i = 0; i < tempListener.size(); i++) {
                                    final IDownloadListener listener = tempListener.get(tempListener.keyAt(i));

                                    if (listener != null) {
                                        listener.onCanceled(downloadInfo);
                                    }
                                }
                            }
                        }
                    }
                }
                AbstractDownloadTaskManager.deleteTaskFor(AbstractDownloadTaskManager.this, downloadId, isSchedule);
            }
        }, false);
    }

    /**
     * 恢复下载任务
     */
    public boolean resumeTask(int downloadId) {
        synchronized (this) {
            Log.d(decode(639, 656, 3786), decode(656, 665, 4455) + downloadId);
            DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
            // Records with status 11 are left alone and the method returns false. For any other
            // status, onTaskRemoved runs under the downloadingTasks monitor before the checks
            // below.
            if (downloadInfo == null || downloadInfo.getStatus() != 11) {
                synchronized (downloadingTasks) {
                    onTaskRemoved(downloadId);
                }
                // With no stored record, a downloading task gets a pause notice. With a record,
                // resetToRetry runs first, so a status 7 record is checked as 5. Then status 1
                // with a downloading task gets a pause notice, and any status counting as
                // downloading is set to -2. Only these three cases return true.
                if (downloadInfo == null) {
                    DownloadTask task = downloadingTasks.get(downloadId);
                    if (task != null) {
                        DownloadStatusNotifier downloaderProxy = new DownloadStatusNotifier(task, handler);
                        downloaderProxy.notifyPause();
                        return true;
                    }
                } else {
                    resetToRetry(downloadInfo);
                    if (downloadInfo.getStatus() == 1) {
                        DownloadTask task = downloadingTasks.get(downloadId);
                        if (task != null) {
                            DownloadStatusNotifier downloaderProxy = new DownloadStatusNotifier(task, handler);
                            downloaderProxy.notifyPause();
                            return true;
                        }
                    } else if (DownloadStatus.isDownloading(downloadInfo.getStatus())) {
                        downloadInfo.setStatus(-2);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 允许失败重传
     */
    private void resetToRetry(DownloadInfo downloadInfo) {
        // Status 7, or any retry-delay state other than NONE, becomes status 5 with retry-delay
        // NONE. Other records are untouched and null is ignored. Errors are printed rather than
        // thrown, so callers continue.
        try {
            if (downloadInfo != null &&
                    (downloadInfo.getStatus() == 7 ||
                            downloadInfo.getRetryDelayStatus() !=
                                    RetryDelayStatus.NONE)) {
                downloadInfo.setStatus(5);
                downloadInfo.setRetryDelayStatus(RetryDelayStatus.NONE);
                Log.d(decode(112, 129, 7291), decode(129, 140, 7740));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 从Wifi预留等待中恢复任务
     */
    public boolean resumeFromReserveWifi(int downloadId) {
        synchronized (this) {
            // Downloading entries restart through startTask. Otherwise the failed and retry-delay
            // tables are tried through resumeFailedFromReserveWifi, whose result is ignored, so
            // this always returns true.
            DownloadTask baseTask = downloadingTasks.get(downloadId);
            if (baseTask != null) {
                DownloadInfo downloadInfo = baseTask.getDownloadInfo();
                if (downloadInfo != null) {
                    downloadInfo.setDownloadFromReserveWifi(false);
                }
                startTask(baseTask);
            } else {
                resumeFailedFromReserveWifi(downloadId);
            }
        }
        return true;
    }

    /**
     * 从Wifi预留失败中恢复任务
     */
    public boolean resumeFailedFromReserveWifi(int downloadId) {
        synchronized (this) {
            // Failed takes precedence over retry-delay. The method returns false only when neither
            // table holds the id.
            DownloadTask baseTask = failedTasks.get(downloadId);
            if (baseTask == null) {
                baseTask = retryDelayTasks.get(downloadId);
            }

            if (baseTask == null) {
                return false;
            }
            DownloadInfo downloadInfo = baseTask.getDownloadInfo();
            if (downloadInfo != null) {
                downloadInfo.setDownloadFromReserveWifi(false);
            }
            startTask(baseTask);
        }
        return true;

    }

    /**
     * 是否WiFi等待
     */
    private boolean isPausedWaitingWifi(DownloadInfo downloadInfo) {
        // True only for an info in a pause status that also asks to wait for Wi-Fi. null gives
        // false.
        if (downloadInfo == null) {
            return false;
        }
        if (downloadInfo.statusInPause()) {
            return downloadInfo.isPauseReserveOnWifi();
        }
        return false;
    }

    public void setThrottleNetSpeed(int downloadId, long threadNetSpeed) {
        // The stored record is updated when present. The subclass hook runs in every case, even
        // when no record exists.
        DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setThrottleNetSpeed(threadNetSpeed);
        }
        onThrottleNetSpeedChanged(downloadId, threadNetSpeed);
    }

    public INotificationClickCallback getNotificationClickCallback(int downloadId) {
        synchronized (this) {
            // Searches downloading, paused, failed, retry-delay, then pending-async. This order
            // differs from findTaskById, which checks failed before paused. Returns null when no
            // table has the id.
            DownloadTask task = downloadingTasks.get(downloadId);
            if (task == null) {
                task = pausedTasks.get(downloadId);
                if (task != null) {
                    return task.getNotificationClickCallback();
                }
                task = failedTasks.get(downloadId);
                if (task != null) {
                    return task.getNotificationClickCallback();
                }
                task = retryDelayTasks.get(downloadId);
                if (task != null) {
                    return task.getNotificationClickCallback();
                }
                task = pendingAsyncTasks.get(downloadId);
                if (task != null) {
                    return task.getNotificationClickCallback();
                }
            } else {
                return task.getNotificationClickCallback();
            }
        }
        return null;
    }

    public void setNotificationEventListener(int downloadId, NavigationHelper notificationEventListener) {
        synchronized (this) {
            // Only a downloading task accepts the listener; ids found only in other tables are
            // ignored.
            DownloadTask task = downloadingTasks.get(downloadId);
            if (task != null) {
                task.setNotificationEventListener(notificationEventListener);
            }
        }
    }

    public NavigationHelper getNotificationEventListener(int downloadId) {
        synchronized (this) {
            // Same search order as getNotificationClickCallback: downloading first, then paused,
            // failed, retry-delay and pending-async. Returns null when none matches.
            DownloadTask task = downloadingTasks.get(downloadId);
            if (task == null) {
                task = pausedTasks.get(downloadId);
                if (task != null) {
                    return task.getNotificationEventListener();
                }
                task = failedTasks.get(downloadId);
                if (task != null) {
                    return task.getNotificationEventListener();
                }
                task = retryDelayTasks.get(downloadId);
                if (task != null) {
                    return task.getNotificationEventListener();
                }
                task = pendingAsyncTasks.get(downloadId);
                if (task != null) {
                    return task.getNotificationEventListener();
                }
            } else {
                return task.getNotificationEventListener();
            }
        }
        return null;
    }

    /**
     * 根据下载ID获取下载的文件地址
     */
    public IDownloadFileUriProvider getFileUriProvider(int downloadId) {
        synchronized (this) {
            // Same search order as the two getters above. Returns null when no table holds the id.
            DownloadTask task = downloadingTasks.get(downloadId);
            if (task == null) {
                task = pausedTasks.get(downloadId);
                if (task != null) {
                    return task.getFileUriProvider();
                }
                task = failedTasks.get(downloadId);
                if (task != null) {
                    return task.getFileUriProvider();
                }
                task = retryDelayTasks.get(downloadId);
                if (task != null) {
                    return task.getFileUriProvider();
                }
                task = pendingAsyncTasks.get(downloadId);
                if (task != null) {
                    return task.getFileUriProvider();
                }
            } else {
                return task.getFileUriProvider();
            }
        }
        return null;
    }

    /**
     * 开启失败后等待重试的下载任务
     */
    public boolean startRetryDelayTask(int downloadId) {
        synchronized (this) {
            // A parked retry-delay task is started without runnow, keeping its retry state, when
            // its info allows it. The result is true whenever such a task with an info exists,
            // even if it was not started.
            DownloadTask baseTask = retryDelayTasks.get(downloadId);
            if (baseTask != null) {
                final DownloadInfo downloadInfo = baseTask.getDownloadInfo();
                if (downloadInfo != null) {
                    if (downloadInfo.canStartRetryDelayTask()) {
                        startDownloadTask(baseTask, false);
                    }
                    return true;
                }

            }

            // Otherwise a new task built from the stored record may be started, but the result is
            // still false.
            DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
            if (downloadInfo != null) {
                if (downloadInfo.canStartRetryDelayTask()) {
                    DownloadTask task = new DownloadTask(downloadInfo);
                    startDownloadTask(task, false);
                }
            }
            return false;
        }
    }

    /**
     * 开启异步操作任务
     */
    public boolean restartAsyncTask(int downloadId) {
        synchronized (this) {
            // Only pending-async tasks are considered, and startTask removes them from
            // pendingAsyncTasks. Returns true when the task and its info exist, whether or not the
            // restart condition held.
            DownloadTask baseTask = pendingAsyncTasks.get(downloadId);
            if (baseTask != null) {
                final DownloadInfo downloadInfo = baseTask.getDownloadInfo();
                if (downloadInfo != null) {
                    if (downloadInfo.canReStartAsyncTask()) {
                        startTask(baseTask);
                    }
                    return true;
                }

            }
            return false;
        }
    }

    /**
     * 恢复任务，并强制忽略推荐大小
     */
    public void restartIgnoringRecommendSize(int downloadId) {
        synchronized (this) {
            // Only downloading entries qualify. The force-ignore flag is set before startTask, so
            // the restart sees it.
            DownloadTask baseTask = downloadingTasks.get(downloadId);
            if (baseTask != null) {
                final DownloadInfo downloadInfo = baseTask.getDownloadInfo();
                if (downloadInfo != null) {
                    downloadInfo.setForceIgnoreRecommendSize(true);
                    startTask(baseTask);
                }
            }
        }
    }

    public boolean hasTask(int downloadId) {
        synchronized (this) {
            // Id 0 never counts. Paused, retry-delay and pending-async entries are not considered.
            return downloadId != 0 && (downloadingTasks.get(downloadId) != null || failedTasks.get(downloadId) != null);
        }
    }

    /**
     * Subclass predicate. When it is true, startDownloadTask attaches listeners instead of
     * starting (unless async restart is allowed), enqueueTask skips a duplicate head, and
     * addDownloadListener skips the replay.
     */
    public abstract boolean isDownloadingSameTask(int downloadId);

    /**
     * Called by setThrottleNetSpeed after the stored record has been updated, or when there was
     * none.
     */
    public abstract void onThrottleNetSpeedChanged(int id, long threadNetSpeed);

    /**
     * Receives the task after startDownloadTask has put it in its sub-task group, downloadingTasks
     * and startTimes.
     */
    public abstract void putTask(int id, DownloadTask task);

    /**
     * 查找任务
     */
    public abstract DownloadRunnable getTaskHandle(int downloadId);

    /**
     * 重试任务
     */
    public void retryTask(final int downloadId, boolean isSchedule) {
        // Same shape as finishCancel. The background step calls eraseTask instead, which keeps the
        // info record and leaves downloadingTasks alone, and the getTaskHandle result is
        // discarded.
        DownloadInfo downloadInfo = downloadInfoStorage.getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            resetToRetry(downloadInfo);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadNotificationManager.getInstance().cancelNotification(downloadId);
            }
        });
        AppContextProvider.submitTask(new Runnable() {
            @Override
            public void run() {
                getTaskHandle(downloadId);
                eraseTaskFor(AbstractDownloadTaskManager.this, downloadId, isSchedule);
            }
        }, false);
    }

    /**
     * Called by resumeTask under the downloadingTasks monitor, before the stored status is
     * inspected.
     */
    public abstract void onTaskRemoved(int downloadId);

    public abstract void onTaskChanged(DownloadRunnable task);

    /**
     * Table read by the three-argument decode. Each text is a slice of it, restored with its own
     * key.
     */
    private static short[] encodedChars = {4256, 4279, 4287, 4285, 4260, 4279, 4230, 4275, 4257, 4281, 4338, 4283, 4278, 4328,
            4338, 3762, 3838, 3835, 3809, 3814, 3831, 3836, 3831, 3808, 3762, 3834, 3827, 3809, 3793, 3837, 3830, 3831,
            3752, 3762, 5689, 5658, 5643, 5692, 5655, 5647, 5654, 5652, 5655, 5657, 5660, 5693, 5654, 5663, 5649, 5654,
            5661, 4310, 4305, 4291, 4306, 4293, 4247, 4307, 4312, 4288, 4313, 4315, 4312, 4310, 4307, 4323, 4310, 4292,
            4316, 4320, 4318, 4291, 4319, 4347, 4318, 4292, 4291, 4306, 4313, 4306, 4293, 4346, 4310, 4295, 4247, 4293,
            4306, 4314, 4312, 4289, 4306, 4323, 4310, 4292, 4316, 4247, 4291, 4310, 4292, 4316, 4342, 4293, 4293, 4310,
            4302, 4249, 4292, 4318, 4301, 4306, 4237, 4247, 7226, 7193, 7176, 7231, 7188, 7180, 7189, 7191, 7188, 7194,
            7199, 7230, 7189, 7196, 7186, 7189, 7198, 7775, 7773, 7762, 7775, 7769, 7760, 7805, 7760, 7773, 7758, 7761,
            8239, 8228, 8252, 8229, 8231, 8228, 8234, 8239, 8194, 8229, 8237, 8228, 8299, 8226, 8248, 8299, 8194, 8229,
            8253, 8234, 8231, 8226, 8239, 8295, 8299, 8254, 8249, 8231, 8299, 8226, 8248, 8299, 8802, 8748, 8739, 8751,
            8743, 8802, 8747, 8753, 8802, 3590, 3669, 3655, 3664, 3651, 3702, 3655, 3666, 3662, 3590, 3663, 3669, 3590,
            9602, 9603, 9651, 9602, 9609, 9624, 9651, 9603, 9628, 9624, 8417, 8426, 8443, 8440, 8416, 8445, 8420, 8400,
            8417, 8416, 8443, 8400, 8430, 8441, 8430, 8422, 8419, 8430, 8429, 8419, 8426, 7719, 7684, 7701, 7714, 7689,
            7697, 7688, 7690, 7689, 7687, 7682, 7715, 7688, 7681, 7695, 7688, 7683, 1803, 1796, 1797, 1822, 1794, 1807,
            1816, 1866, 1822, 1803, 1817, 1793, 1866, 1821, 1795, 1822, 1794, 1866, 1817, 1803, 1799, 1807, 1866, 1795,
            1806, 1866, 1795, 1817, 1866, 1806, 1797, 1821, 1796, 1798, 1797, 1803, 1806, 1795, 1796, 1805, 1866, 1821,
            1794, 1807, 1796, 1866, 1822, 1816, 1811, 1838, 1797, 1821, 1796, 1798, 1797, 1803, 1806, 2427, 2416, 2408,
            2417, 2419, 2416, 2430, 2427, 2390, 2417, 2425, 2416, 2367, 2422, 2412, 2367, 2422, 2412, 2395, 2416, 2408,
            2417, 2419, 2416, 2430, 2427, 2422, 2417, 2424, 2367, 2430, 2417, 2427, 2367, 2430, 2427, 2427, 2387, 2422,
            2412, 2411, 2426, 2417, 2426, 2413, 2379, 2416, 2380, 2430, 2418, 2426, 2379, 2430, 2412, 2420, 2367, 2422,
            2412, 2367, 2425, 2430, 2419, 2412, 2426, 1803, 1802, 1861, 1793, 1802, 1810, 1803, 1801, 1802, 1796, 1793,
            1804, 1803, 1794, 1861, 1809, 1796, 1814, 1806, 1861, 1887, 853, 855, 856, 790, 855, 850, 850, 790, 858,
            863, 837, 834, 851, 856, 851, 836, 790, 3317, 3321, 3317, 3258, 3257, 3249, 3201, 3252, 3238, 3262, 3206,
            3233, 3252, 3233, 3232, 3238, 3317, 3260, 3238, 3317, 3311, 8497, 8503, 8508, 8454, 8484, 8486, 8493, 8480,
            8470, 8484, 8488, 8480, 8465, 8484, 8502, 8494, 8466, 8492, 8497, 8493, 8457, 8492, 8502, 8497, 8480, 8491,
            8480, 8503, 8461, 8484, 8502, 8493, 8454, 8490, 8481, 8480, 8549, 8492, 8481, 8575, 2128, 2076, 2073, 2051,
            2052, 2069, 2078, 2069, 2050, 2128, 2072, 2065, 2051, 2099, 2079, 2068, 2069, 2122, 5480, 5451, 5466, 5485,
            5446, 5470, 5447, 5445, 5446, 5448, 5453, 5484, 5447, 5454, 5440, 5447, 5452, 1930, 1961, 1976, 1935, 1956,
            1980, 1957, 1959, 1956, 1962, 1967, 1934, 1957, 1964, 1954, 1957, 1966, 2671, 2656, 2665, 2669, 2686, 2632,
            2659, 2683, 2658, 2656, 2659, 2669, 2664, 2632, 2669, 2680, 2669, 2629, 2658, 2655, 2681, 2670, 2648, 2660,
            2686, 2665, 2669, 2664, 2614, 2614, 2661, 2664, 2609, 7614, 7674, 7675, 7666, 7675, 7658, 7675, 7626, 7679,
            7660, 7673, 7675, 7658, 7640, 7671, 7666, 7675, 7587, 7113, 7146, 7163, 7116, 7143, 7167, 7142, 7140, 7143,
            7145, 7148, 7117, 7142, 7151, 7137, 7142, 7149, 570, 563, 572, 566, 574, 567, 543, 545, 565, 626, 571, 566,
            616, 626, 4683, 4615, 4610, 4632, 4639, 4622, 4613, 4622, 4633, 4683, 4611, 4618, 4632, 4648, 4612, 4623,
            4622, 4689, 4683, 8339, 8348, 8333, 8362, 8346, 8347, 8362, 8342, 8340, 8347, 8342, 8336, 8345, 8362, 8342,
            8340, 8345, 8345, 8362, 8321, 8322, 8348, 8342, 8336, 3723, 3752, 3769, 3726, 3749, 3773, 3748, 3750, 3749,
            3755, 3758, 3727, 3748, 3757, 3747, 3748, 3759, 4375, 4358, 4370, 4372, 4354, 4423, 4366, 4355, 4442};

    /**
     * Separate table for the failure message of the replay in addDownloadListener. It is restored
     * with a negative key matching its negative entries.
     */
    private static short[] encodedRunnableChars = {-25441, -25447, -25454, -25397, -25462, -25457, -25457, -25397,
            -25465, -25470, -25448, -25441, -25458, -25467, -25458, -25447, -25397, -25459, -25468,
            -25447, -25397, -25459, -25462, -25470, -25465, -25458, -25457, -25397, -25441, -25462,
            -25448, -25472};
}
