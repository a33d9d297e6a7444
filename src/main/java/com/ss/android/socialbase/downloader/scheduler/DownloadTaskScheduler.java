/*
 * Tracks running downloads by id and hands each DownloadRunnable to an executor. addTask records
 * the runnable in taskMap and submits it to the default, group-three or group-four executor chosen
 * by its DownloadInfo, reporting submission failures as code 1003. pauseTask and removeTask pause
 * or cancel a runnable, pull it from its executor's queue and unmap it. The locked methods
 * synchronize on DownloadTaskScheduler.class, so all instances share one lock; updateTaskProgress
 * reads the map without it.
 */
package com.ss.android.socialbase.downloader.scheduler;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.monitor.DownloadMonitorUtils;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.AndroidVersion;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadTaskScheduler {

    // Declared before the static block so it is initialized before decodeString runs
    private static short[] encodedChars = {8064, 8107, 8115, 8106, 8104, 8107, 8101, 8096, 8091, 8075, 8084, 8091, 8080, 8108, 8118, 8097, 8101, 8096, 9680, 9665, 9685, 9683, 9669, 9727, 9687, 9673, 9684, 9672, 9727, 9673, 9678, 9684, 9669, 9682, 9682, 9685, 9680, 9684, 385, 389, 385, 393, 435, 408, 405, 412, 393, 435, 412, 384, 395, 9306, 9303, 9288, 9303, 9306, 9307, 9313, 9294, 9298, 9291, 9305, 9303, 9296, 8856, 8837, 8856, 8862, 8840, 8841, 8850, 8847, 8866, 8858, 8847, 8850, 8840, 8845, 3236, 3253, 3233, 3239, 3249, 3211, 3235, 3261, 3232, 3260, 3211, 3261, 3258, 3232, 3249, 3238, 3238, 3233, 3236, 3232, 15, 18, 15, 9, 31, 30, 15, 74, 12, 11, 3, 6, 15, 14, 74, 9, 26, 31, 74, 30, 2, 24, 15, 11, 14, 74, 15, 18, 15, 9, 31, 30, 5, 24, 74, 25, 15, 24, 28, 3, 9, 15, 74, 3, 25, 74, 4, 31, 6, 6, 5820, 5793, 5820, 5818, 5804, 5805, 5820, 5881, 5782, 5782, 5780, 426, 385, 409, 384, 386, 385, 399, 394, 442, 390, 412, 395, 399, 394, 446, 385, 385, 386, 427, 406, 395, 397, 411, 410, 395
    };

    /**
     * Two threads with an unbounded queue, used only by executeTask; download runnables go to the
     * executors from AppContextProvider instead.
     */
    public static ExecutorService downloadExecutor;

    public volatile SparseArray<DownloadRunnable> taskMap;

    public int taskCount = 0;

    static {
        downloadExecutor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(decodeString(0, 18, 8132)));
    }

    public DownloadTaskScheduler() {
        this.taskMap = new SparseArray();
    }

    public static void executeTask(Runnable runnable) {
        downloadExecutor.execute(runnable);
    }

    /**
     * Collects ids first and removes them in a second pass, because removing while walking the
     * SparseArray by index would shift later entries and skip some. A failure on one id is printed
     * and the remaining ids are still removed.
     */
    private void removeFinishedTasks() {
        try {
            List finishedIds = new ArrayList();
            int key;
            int index;
            for (index = 0; index < this.taskMap.size(); ++index) {
                key = this.taskMap.keyAt(index);
                DownloadRunnable downloadRunnable = this.taskMap.get(key);
                if (!downloadRunnable.isAlive()) {
                    finishedIds.add(key);
                }
            }

            for (index = 0; index < finishedIds.size(); ++index) {
                try {
                    Integer intValue = (Integer) finishedIds.get(index);
                    if (intValue != null) {
                        int id = intValue;
                        this.taskMap.remove(id);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    private void cancelTask(DownloadRunnable runnable) {
        if (runnable == null) {
            return;
        } else {
            try {
                ExecutorService executor = AppContextProvider.getDefaultExecutor();
                DownloadTask task = runnable.getDownloadTask();
                if (task != null && task.getDownloadInfo() != null) {
                    int executorGroup = task.getDownloadInfo().getExecutorGroup();
                    // Matches addTask's choice: groups 3 and 4 have their own pools and any other
                    // value keeps the default, so the runnable is looked for where it was queued.
                    switch (executorGroup) {
                        case 3:
                            executor = AppContextProvider.getGroupThreeExecutor();
                            break;
                        case 4:
                            executor = AppContextProvider.getGroupFourExecutor();
                            break;
                    }
                }

                if (executor != null && executor instanceof ThreadPoolExecutor) {
                    ((ThreadPoolExecutor) executor).remove(runnable);
                    boolean cancelFuture = DownloadSettings.forId(runnable.getDownloadId()).getBoolean(decodeString(18, 38, 9632), false);
                    if (cancelFuture) {
                        Future future = runnable.getFuture();
                        if (future != null) {
                            future.cancel(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public List<Integer> getTaskIds() {
        synchronized (DownloadTaskScheduler.class) {
            this.removeFinishedTasks();
            ArrayList taskIds = new ArrayList();

            for (int i = 0; i < this.taskMap.size(); ++i) {
                int key = this.taskMap.keyAt(i);
                DownloadRunnable runnableClass = taskMap.get(key);
                if (runnableClass != null) {
                    taskIds.add(runnableClass.getDownloadId());
                }
            }

            return taskIds;
        }
    }

    public void updateTaskProgress(int downloadId, long value) {
        DownloadRunnable runnable = this.taskMap.get(downloadId);
        if (runnable != null) {
            runnable.updateProgress(value);
        }

    }

    public void addTask(DownloadRunnable runnable) {
        runnable.prepare();
        synchronized (DownloadTaskScheduler.class) {
            // Prunes once every 501 additions instead of each time: the counter climbs from 0 to
            // 500, and the next add finds 500, prunes and resets to 0 without incrementing.
            if (this.taskCount < 500) {
                ++this.taskCount;
            } else {
                this.removeFinishedTasks();
                this.taskCount = 0;
            }

            // Replaces any runnable already stored under this id without cancelling it.
            this.taskMap.put(runnable.getDownloadId(), runnable);
        }

        DownloadTask task = runnable.getDownloadTask();

        try {
            ExecutorService executor = AppContextProvider.getDefaultExecutor();
            if (task != null && task.getDownloadInfo() != null) {
                // For one MIME type, a global setting that defaults to 1 writes the value 3 into
                // the download's DB JSON data before submission.
                if (decodeString(38, 51, 492).equals(task.getDownloadInfo().getMimeType())) {
                    int settingValue = DownloadSettings.global().getInt(decodeString(51, 64, 9278), 1);
                    if (settingValue == 1) {
                        task.getDownloadInfo().safePutToDBJsonData(decodeString(64, 78, 8957), 3);
                    }
                }

                int executorGroup = task.getDownloadInfo().getExecutorGroup();
                switch (executorGroup) {
                    case 3:
                        executor = AppContextProvider.getGroupThreeExecutor();
                        break;
                    case 4:
                        executor = AppContextProvider.getGroupFourExecutor();
                        break;
                }
            }

            if (executor != null) {
                // When this per-download setting is on, submit is used and its Future is kept for
                // cancelTask; otherwise execute is used and no Future is kept.
                boolean submitWithFuture = DownloadSettings.forId(runnable.getDownloadId()).getBoolean(decodeString(78, 98, 3284), false);
                if (submitWithFuture) {
                    runnable.setFuture(executor.submit(runnable));
                } else {
                    executor.execute(runnable);
                }
            } else {
                // With no executor nothing runs; the failure is reported with the download's
                // status, or 0 without DownloadInfo, and the runnable stays in taskMap.
                BaseException e = new BaseException(1003, decodeString(98, 148, 106));
                DownloadMonitorUtils.sendMonitorDepend(task.getMonitorDepend(), task.getDownloadInfo(), e, task.getDownloadInfo() != null ? task.getDownloadInfo().getStatus() : 0);
            }
        } catch (Exception e1) {
            if (task != null) {
                BaseException e = new BaseException(1003, DownloadUtils.buildErrorMessage(e1, decodeString(159, 184, 494)));
                DownloadMonitorUtils.sendMonitorDepend(task.getMonitorDepend(), task.getDownloadInfo(), e, task.getDownloadInfo() != null ? task.getDownloadInfo().getStatus() : 0);
            }

            e1.printStackTrace();
        } catch (OutOfMemoryError oom) {
            if (task != null) {
                BaseException e = new BaseException(1003, decodeString(148, 159, 5849));
                DownloadMonitorUtils.sendMonitorDepend(task.getMonitorDepend(), task.getDownloadInfo(), e, task.getDownloadInfo() != null ? task.getDownloadInfo().getStatus() : 0);
            }

            oom.printStackTrace();
        }

    }

    public boolean isTaskRunning(int downloadId) {
        synchronized (DownloadTaskScheduler.class) {
            // Returns false for a null or empty map; otherwise the id must map to a runnable that
            // reports alive. No pruning happens here.
            return this.taskMap != null && this.taskMap.size() > 0 ? (this.taskMap.get(downloadId) != null && this.taskMap.get(downloadId).isAlive()) : false;
        }
    }

    public DownloadRunnable removeTask(int downloadId) {
        synchronized (DownloadTaskScheduler.class) {
            this.removeFinishedTasks();
            DownloadRunnable runnable = this.taskMap.get(downloadId);
            if (runnable != null) {
                // Cancels first, then removes the runnable from its executor queue, then unmaps
                // it; an unknown id returns null.
                runnable.cancel();
                this.cancelTask(runnable);
                this.taskMap.remove(downloadId);
                return runnable;
            } else {
                return null;
            }
        }
    }

    public void removeTaskObject(DownloadRunnable runnable) {
        int index;
        if (runnable != null) {
            synchronized (DownloadTaskScheduler.class) {
                try {
                    // With this flag on, the entry is found by object identity, so a newer
                    // runnable stored under the same id is left in place; otherwise whatever holds
                    // that id is removed.
                    if (AndroidVersion.isEnabled(524288)) {
                        index = this.taskMap.indexOfValue(runnable);
                        if (index >= 0) {
                            this.taskMap.removeAt(index);
                        }
                    } else {
                        this.taskMap.remove(runnable.getDownloadId());
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        }
    }

    public void pauseTask(int downloadId) {
        synchronized (DownloadTaskScheduler.class) {
            this.removeFinishedTasks();
            DownloadRunnable runnable = this.taskMap.get(downloadId);
            if (runnable != null) {
                // Same order as removeTask, but pauses instead of cancelling and returns nothing.
                runnable.pause();
                this.cancelTask(runnable);
                this.taskMap.remove(downloadId);
            }

        }
    }

    /**
     * Builds a string of end - start chars by XORing each entry of encodedChars[start, end) with
     * key; an end past the array's length throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(cs);
    }
}
