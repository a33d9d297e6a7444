/*
 * Holds download tasks in a static DownloadTaskScheduler and adds static helpers that run task
 * batches on the shared executor service. Each per-download call goes to the scheduler by download
 * id. Most instance methods return early when no scheduler exists. putTask and getAllTaskIds call
 * it directly, so a TaskManager must have been constructed first. removeQueuedTask lets a caller
 * take back a submitted task that is still waiting in a ThreadPoolExecutor queue.
 */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.scheduler.DownloadRunnable;
import com.ss.android.socialbase.downloader.scheduler.DownloadTaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskManager extends AbstractDownloadTaskManager {

    /**
     * Replaced by every constructor call, so all instances share the scheduler created last.
     */
    public static DownloadTaskScheduler downloadCore;

    /**
     * Encoded text for log tags and messages.
     */
    private static short[] ENCODED_CHARS = {9164, 9166, 9183, 9214, 9157, 9176, 9183, 9162, 9177, 9183, 9166, 9167,
            9215, 9162, 9176, 9152, 9091, 9090, 9099, 9166, 9177, 9177, 9156, 9177, 9105, 9099, 1536, 1569, 1570, 1573,
            1585, 1576, 1584, 1536, 1579, 1587, 1578, 1576, 1579, 1573, 1568, 1537, 1578, 1571, 1581, 1578, 1569, 1352,
            1359, 1370, 1353, 1359, 1307, 1375, 1364, 1407, 1364, 1356, 1365, 1367, 1364, 1370, 1375, 1307, 1373, 1364,
            1353, 1307, 1359, 1370, 1352, 1360, 1307, 1281, 1307, 5570, 5609, 5617, 5608, 5610, 5609, 5607, 5602, 5586,
            5607, 5621, 5613};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    public TaskManager() {
        downloadCore = new DownloadTaskScheduler();
    }

    /**
     * Blocks until every callable has finished, and discards the results; with no executor this
     * does nothing, and an interrupt raises InterruptedException.
     */
    public static void invokeAllTasks(List<Callable<Object>> list) throws InterruptedException {
        ExecutorService executorService = AppContextProvider.getExecutorService();
        if (executorService != null) {
            executorService.invokeAll(list);
        }
    }

    /**
     * Returns futures in the same order as list; both list and the executor must be non-null.
     */
    public static List<Future> submitAllTasks(List<Runnable> list) {
        ExecutorService executorService = AppContextProvider.getExecutorService();
        List<Future> futures = new ArrayList(list.size());

        for (Runnable runnable : list) {
            futures.add(executorService.submit(runnable));
        }

        return futures;
    }

    /**
     * Scans list for the first future still waiting in the pool queue and removes it from both, so
     * the pool never runs it and the caller can run the returned Runnable itself. With [f1
     * running, f2 queued, f3 queued], f2 is returned and list becomes [f1, f3]. This relies on
     * ThreadPoolExecutor.submit queuing the FutureTask, which is both Future and Runnable.
     */
    public static Runnable removeQueuedTask(List<Future> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        try {
            ExecutorService executorService = AppContextProvider.getExecutorService();
            if (!(executorService instanceof ThreadPoolExecutor)) {
                return null;
            }
            Queue<Runnable> queue = ((ThreadPoolExecutor) executorService).getQueue();
            if (queue != null && !queue.isEmpty()) {
                Runnable runnableValue = null;
                for (Future future : list) {
                    if (future instanceof Runnable && queue.remove(future)) {
                        runnableValue = (Runnable) future;
                        break;
                    }
                }
                if (runnableValue != null) {
                    list.remove(runnableValue);
                    return runnableValue;
                }
            }
        } catch (Throwable throwableValue) {
            // Errors are logged and the method returns null instead of throwing.
            DownloadLogger.error(decode(26, 47, 1604), decode(0, 26, 9131) + throwableValue.toString());
        }
        return null;
    }

    @Override
    public DownloadRunnable getTaskHandle(int downloadId) {
        if (downloadCore == null) {
            return null;
        }
        return downloadCore.removeTask(downloadId);
    }

    @Override
    public List<Integer> getAllTaskIds() {
        return downloadCore.getTaskIds();
    }

    @Override
    public void onThrottleNetSpeedChanged(int downloadId, long speed) {
        if (downloadCore == null) {
            return;
        }
        downloadCore.updateTaskProgress(downloadId, speed);
    }

    @Override
    public void putTask(int downloadId, DownloadTask task) {
        if (task == null) {
            return;
        }
        DownloadLogger.debug(decode(75, 87, 5510), decode(47, 75, 1339) + downloadId);
        // Each task is wrapped with the inherited handler before it is handed to the scheduler.
        DownloadRunnable runnable = new DownloadRunnable(task, handler);
        downloadCore.addTask(runnable);
    }

    @Override
    public void onTaskChanged(DownloadRunnable runnable) {
        if (downloadCore == null) {
            return;
        }
        downloadCore.removeTaskObject(runnable);
    }

    @Override
    public boolean isDownloadingSameTask(int downloadId) {
        if (downloadCore == null) {
            return false;
        }
        if (!downloadCore.isTaskRunning(downloadId)) {
            return false;
        }
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            if (!DownloadStatus.isDownloading(downloadInfo.getStatus())) {
                onTaskRemoved(downloadId);
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onTaskRemoved(int downloadId) {
        if (downloadCore == null) {
            return;
        }
        downloadCore.pauseTask(downloadId);
    }
}
