/*
 * Stores an id in a preference store and runs up to two polling tasks that try to fill it. Each
 * task posts itself on the main looper every 500 ms, writes the cached device id, and stops once
 * five runs have passed or the store holds a non-empty value. Whichever comes first, the poll's
 * own end or releaseFirst/releaseSecond, triggers a single finish that logs and sends a report
 * chosen by the task's name. State shared across calls is the static appContext override and the
 * firstTask and secondTask references. Every store name, key and log text is rebuilt at call time
 * by decode.
 */
package adapter.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.ads.report.AdEventReporter;
import app.settings.SdkContext;
import mediation.sdk.core.util.DeviceIds;
import mediation.sdk.core.util.PrefStore;

import com.bytedance.msdk.adapter.util.Logger;

/**
 * Adn 初始化管理类：
 * 1. 在 SP 中保存、读取 appId
 * 2. 启动初始化任务，每 500 毫秒检查一次，最多 5 次
 * 3. 当 SP 中存在 appId 时，停止重试并触发 finish 上报
 * 4. 暴露 releaseFirst 和 releaseSecond 方法，供外部调用强制停止并发起上报
 */
public class AdnInitManager {
    // 读写 SP 使用的 Context，为空时使用 SdkContext 中的 Context
    public static Context appContext = null;

    /**
     * Overrides the context used for store access; it must be set before writes and reads to
     * target that context's store, and passing null falls back to SdkContext again.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Returns the override when set, otherwise SdkContext's context, so store access still works
     * if setAppContext was never called.
     */
    public static Context getContext() {
        return appContext == null ? SdkContext.getContext() : appContext;
    }

    public static void saveAppId(String appId) {
        writeAppId(appId);
    }

    // ---------------- SP 操作 ----------------

    public static void writeAppId(String appId) {
        // A null or empty id is ignored, so a blank value can never replace one already stored.
        if (!TextUtils.isEmpty(appId)) {
            Context ctx = getContext();
            // The store name and key are decoded from the static table on every call rather than
            // cached in fields.
            PrefStore sp =
                PrefStore.getInstance(
                    decode(12, 26, 502),
                    ctx
                );
            sp.putString2(decode(26, 29, 4066), appId);
        }
    }

    /**
     * Returns null when the key is missing, because null is passed as the default value.
     */
    public static String readAppId() {
        Context ctx = getContext();
        PrefStore sp =
            PrefStore.getInstance(
                decode(29, 43, 5231),
                ctx
            );
        return sp.getString(decode(43, 46, 4400), (String) null);
    }

    /**
     * True only for a non-empty stored value; the polling loop uses this as its early stop
     * condition.
     */
    public static boolean hasAppId() {
        Context ctx = getContext();
        PrefStore sp =
            PrefStore.getInstance(
                decode(46, 60, 6854),
                ctx
            );
        return !TextUtils.isEmpty(
            sp.getString(decode(60, 63, 9825), (String) null)
        );
    }

    // ---------------- 任务与重试管理 ----------------

    // 第一个初始化任务
    public static InitTask firstTask;

    /**
     * Replaces firstTask with a fresh task whose value, level and mode are all zero. A task
     * already held here is not finished by this call and keeps polling on its own handler until it
     * ends.
     */
    public static void startFirst() {
        firstTask = new InitTask(decode(63, 71, 5768), 0L, 0, 0);
        InitTask.scheduleRetry(firstTask);
    }

    /**
     * 强制停止 firstTask：若尚未结束则发起 finish 上报，然后置空
     */
    public static void releaseFirst() {
        // A null reference means the task was never started or has already been released, so only
        // a log line is written.
        if (firstTask == null) {
            com.bytedance.msdk.adapter.util.Logger.d(decode(71, 74, 8934), decode(74, 115, 1172));
            return;
        }
        // The poll already finished and reported, so only the reference is dropped and no second
        // report is sent.
        if (InitTask.isFinished(firstTask)) {
            com.bytedance.msdk.adapter.util.Logger.d(decode(71, 74, 8934), decode(115, 156, 3394));
            firstTask = null;
        } else {
            // Reason 2 marks a forced stop. finish removes pending retries and reports once, and
            // the reference is cleared so a later release takes the null branch.
            InitTask.finishTask(firstTask, 2);
            firstTask = null;
        }
    }

    // 第二个初始化任务
    public static InitTask secondTask;

    /**
     * value, level and mode are kept on the task and handed to the load-stats report when the task
     * finishes, if its name selects that report.
     */
    public static void startSecond(long value, int level, int mode) {
        secondTask = new InitTask(
                decode(0, 12, 5593),
                value,
                level,
                mode
            );
        InitTask.scheduleRetry(secondTask);
    }

    /**
     * 强制停止 secondTask：若尚未结束则发起 finish 上报，然后置空
     */
    public static void releaseSecond() {
        // Mirrors releaseFirst for the second task: log on null, drop the reference silently if
        // already finished, otherwise force finish with reason 2.
        if (secondTask == null) {
            com.bytedance.msdk.adapter.util.Logger.d(decode(156, 159, 7681), decode(159, 203, 5645));
            return;
        }
        if (InitTask.isFinished(secondTask)) {
            com.bytedance.msdk.adapter.util.Logger.d(decode(156, 159, 7681), decode(203, 247, 108));
            secondTask = null;
        } else {
            InitTask.finishTask(secondTask, 2);
            secondTask = null;
        }
    }

    // ---------------- 内部任务类 ----------------
    public static class InitTask {
        public final String adnName;
        public final long value;
        public final int level;
        public final int mode;
        /**
         * The handler is bound to the main looper, so each retry run executes on the main thread
         * even when the task was created elsewhere.
         */
        public final Handler handler;
        /**
         * volatile so isFinished sees the flag without taking the lock that finish holds.
         */
        public volatile boolean finished = false; // 标记任务是否已结束
        public int retryCount = 0;
        /**
         * Captured at construction, so a duration report measures time from task creation to
         * finish, including every 500 ms wait.
         */
        public final long startTime = System.currentTimeMillis();

        public InitTask(String adnName, long value, int level, int mode) {
            this.adnName = adnName;
            this.value = value;
            this.level = level;
            this.mode = mode;
            this.handler = new Handler(Looper.getMainLooper());
        }

        public static void scheduleRetry(InitTask task) {
            task.postRetry();
        }

        public static void finishTask(InitTask task, int x) {
            task.finish(x);
        }

        public static boolean isFinished(InitTask task) {
            return task.finished;
        }

        /**
         * Post-increment: it returns the count before adding one. run ignores the returned value
         * and reads getRetryCount afterwards.
         */
        public static int nextRetryCount(InitTask task) {
            return task.retryCount++;
        }

        public static int getRetryCount(InitTask task) {
            return task.retryCount;
        }

        public static String getAdnName(InitTask task) {
            return task.adnName;
        }

        /**
         * Posts a single run 500 ms later. Each run either posts the next one or calls finish, so
         * only one retry is pending at any time.
         */
        private void postRetry() {
            handler.postDelayed(new Runnable() {
                private final short[] encoded = {-23323, -23323, -23307, -23307, -23323, -23323, -23320, 13573, 12061,
                        -5432, -12311, -23320, -23379, -23362, -23379, -23386, -23364, -23396, -23375, -23368, -23379,
                        -23310, -24656, -24644, 3665, 5193, -2883, -1300, 24710, -22754, -22777, -22737};

                private String decode(int i, int i2, int d) {
                    char[] chars = new char[i2 - i];
                    for (int p = 0; p < i2 - i; p++) {
                        chars[p] = (char) (encoded[i + p] ^ d);
                    }
                    return new String(chars);
                }

                @Override
                public void run() {
                    // 读取并保存 appId
                    AdnInitManager.saveAppId(
                        DeviceIds.getCachedId(SdkContext.getContext())
                    );
                    // The count is raised before the check. Run 1 leaves it at 1 and continues,
                    // and run 5 leaves it at 5, which fails the < 5 test, so a task makes at most
                    // five runs, about 2.5 s.
                    nextRetryCount(InitTask.this);
                    // 未满 5 次且 SP 中仍无 appId 时，500 毫秒后再检查一次
                    if (getRetryCount(InitTask.this) < 5 &&
                        !AdnInitManager.hasAppId()) {
                        Logger.d(
                            decode(29, 32, -22710),
                            decode(0, 22, -23352) +
                            getAdnName(InitTask.this) +
                            decode(22, 29, -24676) +
                            getRetryCount(InitTask.this)
                        );
                        scheduleRetry(InitTask.this);
                    } else {
                        // Reason 1 is the normal end, reached on the fifth run or as soon as the
                        // store holds a value.
                        finish(1);
                    }
                }
            },
            500
        );
        }

        /**
         * Synchronized so a forced release and the poll's own end cannot both report. Callbacks
         * are removed before the flag check, so even a repeated call clears pending retries.
         * Reason 1 and reason 2 select different log lines; any other reason logs nothing but
         * still reports.
         */
        private void finish(int x) {
            synchronized (this) {
                handler.removeCallbacksAndMessages(null);
                if (finished) return;
                finished = true;

                // 只上报一次
                if (x == 1) {
                    Logger.d(
                        decode(36, 39, 1635),
                        decode(0, 22, 9543) +
                        adnName +
                        decode(22, 29, 1536) +
                        retryCount +
                        decode(29, 36, 4966) +
                        AdnInitManager.getStoredAppId()
                    );
                } else if (x == 2) {
                    Logger.d(
                        decode(82, 85, 2351),
                        decode(39, 61, 2927) +
                        adnName +
                        decode(61, 82, 1824) +
                        AdnInitManager.getStoredAppId()
                    );
                }
                // The report is chosen by comparing adnName with two decoded names: one reports
                // only the duration, the other also sends value, level and mode. A name matching
                // neither sends no report.
                if (adnName.equals(decode(85, 93, 4190))) {
                    AdEventReporter.reportDuration(startTime);
                } else if (adnName.equals(decode(93, 105, 3489))) {
                    AdEventReporter.reportLoadStats(
                        value,
                        level,
                        mode,
                        startTime
                    );
                }
            }
        }

        /**
         * XORs each short in encoded[i, i2) with d and narrows it to a char. decode(0, 3, d), for
         * example, yields a 3-character string built from entries 0, 1 and 2.
         */
        private static String decode(int i, int i2, int d) {
            char[] chars = new char[i2 - i];
            for (int p = 0; p < i2 - i; p++) {
                chars[p] = (char) (encoded[i + p] ^ d);
            }
            return new String(chars);
        }
        private static short[] encoded = {9578, 9578, 9594, 9594, 9578, 9578, 9575, 16967, 23439, 27469, 18402,
                -9635, 9506, 9521, 9506, 9513, 9523, 9491, 9534, 9527, 9506, 9597, 1580, 1568, -26675, -29227, 27937,
                25456, -1766, 4938, 4934, 4866, 4879, 4866, 4956, 4934, 1591, 1582, 1542, 2882, 2882, 2898, 2898, 2882,
                2882, 2895, 27759, 30119, 17765, 27082, -2955, 2826, 2841, 2826, 2817, 2843, 2875, 2838, 2847, 2826,
                2901, 1804, 1792, 18926, 1857, 1872, 1872, 1868, 1871, 1863, 20990, -29917, 18701, 18730, 25989, 1804,
                1792, 1860, 1865, 1860, 1818, 1792, 2427, 2402, 2378, 4141, 4154, 4149, 4097, 4151, 4144, 4151, 4138,
                3538, 3525, 3530, 3582, 3528, 3535, 3528, 3541, 3582, 3524, 3535, 3525};
    }

    /**
     * 返回 SP 中的 appId
     */
    public static String getStoredAppId() {
        // Delegates to readAppId, so it returns null when nothing has been stored.
        return readAppId();
    }

    /**
     * Same XOR scheme as the inner class, but over this class's own table, so index ranges are
     * only meaningful against this table.
     */
    private static String decode(int i, int i2, int d) {
        char[] chars = new char[i2 - i];
        for (int p = 0; p < i2 - i; p++) {
            chars[p] = (char) (encoded[i + p] ^ d);
        }
        return new String(chars);
    }
    private static short[] encoded = {5546, 5565, 5554, 5510, 5552, 5559, 5552, 5549, 5510, 5564, 5559, 5565, 386,
            386, 425, 402, 403, 384, 415, 405, 403, 425, 415, 408, 400, 409, 3974, 3979, 3974, 5147, 5147, 5168, 5131,
            5130, 5145, 5126, 5132, 5130, 5168, 5126, 5121, 5129, 5120, 4436, 4441, 4436, 6834, 6834, 6809, 6818, 6819,
            6832, 6831, 6821, 6819, 6809, 6831, 6824, 6816, 6825, 9733, 9736, 9733, 5883, 5868, 5859, 5847, 5857, 5862,
            5857, 5884, 8882, 8875, 8835, 1209, 1209, 1193, 1193, 1209, 1209, 1204, 1255, 1264, 1279, 1245, 1274, 1277,
            1248, 21343, 29741, -29876, 25534, 18995, 29067, -1128, 1269, 1252, 1252, 1272, 1275, 1267, 21066, -30569,
            22886, -29326, 22341, -1128, 29280, 26417, 1254, 1265, 1248, 1249, 1254, 1274, 3439, 3439, 3455, 3455, 3439,
            3439, 3426, 3363, 3378, 3378, 3374, 3373, 3365, 23452, -32447, -31580, 24211, 26804, -3506, 3377, 3366,
            3369, 3339, 3372, 3371, 3382, 23177, 32251, 20656, 29581, 17224, 28647, -3506, 31670, 28391, 3376, 3367,
            3382, 3383, 3376, 3372, 7765, 7756, 7780, 5664, 5664, 5680, 5680, 5664, 5664, 5677, 5758, 5737, 5734, 5700,
            5731, 5732, 5753, 5704, 5731, 5737, 16838, 26292, -26155, 28967, 22698, 25362, -5887, 5740, 5757, 5757,
            5729, 5730, 5738, 16595, -26098, 19455, -24597, 17884, -5887, 24825, 30120, 5759, 5736, 5753, 5752, 5759,
            5731, 65, 65, 81, 81, 65, 65, 76, 13, 28, 28, 0, 3, 11, 22194, -29585, -30326, 21437, 26010, -160, 31, 8, 7,
            37, 2, 5, 24, 41, 2, 8, 22439, 28885, 23966, 32419, 20070, 25289, -160, 30360, 25545, 30, 9, 24, 25, 30, 2};
}
