/*
 * Polls for an ANR on a repeating schedule and passes each check to AnrMonitor.reportAnr. The
 * constructor does all the scheduling: it posts resetTask, which clears done, and registers this
 * task for repeated runs. On each run the task picks mode 200 with a trace path when a fixed file
 * is readable, and mode 100 with no path otherwise. A true result sets done, and later runs then
 * do nothing.
 */
package app.anr;

import app.core.monitor.crash.task.TaskConfig;
import app.core.monitor.crash.task.TaskScheduler;

import java.io.File;

/**
 * 定时轮询 ANR 状态，检测到后上报。
 */

public class AnrPollTask implements Runnable {
    /**
     * Written by run and by resetTask and read on each run, hence volatile.
     */
    public volatile boolean done = false;

    // 延时后重新允许上报
    public Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            AnrPollTask.setDone(AnrPollTask.this, false);
        }
    };

    public final AnrMonitor monitor;

    private static short[] encodedStrings = new short[]{32, 107, 110, 123, 110, 32, 110, 97, 125, 32, 123, 125, 110, 108, 106, 124, 33, 123, 119, 123, 9610, 9665, 9668, 9681, 9668, 9610, 9668, 9675, 9687, 9610, 9681, 9687, 9668, 9670, 9664, 9686, 9611, 9681, 9693, 9681, -24613, -24688, -24683, -24704, -24683, -24613, -24683, -24678, -24698, -24613, -24704, -24698, -24683, -24681, -24687, -24697, -24614, -24704, -24692, -24704};
    private static String decodeString(int start, int end, int key) {
        char[] decrypt = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decrypt[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(decrypt);
    }

    public AnrPollTask(AnrMonitor monitor) {
        this.monitor = monitor;
        getLastModified();
        TaskConfig.init(2L);
        TaskScheduler.getInstance().postDelayed(4500L, resetTask);
        TaskScheduler.getInstance().scheduleRepeating(5000L, this, 40, 5000L);
    }

    private long getLastModified() {
        File file = new File(decodeString(0, 20, 15));
        if (file.exists()) {
            return file.lastModified();
        }
        return 0L;
    }

    /**
     * Static setter used by the anonymous resetTask; it returns the value it stored.
     */
    public static boolean setDone(AnrPollTask task, boolean done) {
        task.done = done;
        return done;
    }

    /**
     * The result selects the mode in run: a file that exists and is readable means trace parsing
     * with 200.
     */
    private boolean canReadFile() {
        File file = new File(decodeString(20, 40, 9637));
        return file.exists() && file.canRead();
    }

    @Override
    public void run() {
        if (!done) {
            int watchType;
            String traceFile;
            if (canReadFile()) {
                watchType = 200;
                traceFile = decodeString(40, 60, -24588);
            } else {
                traceFile = null;
                watchType = 100;
            }
            // 25 is passed as waitTime to getAnrMessage; a false result leaves done unset so the
            // next scheduled run checks again.
            if (monitor.reportAnr(watchType, traceFile, 25)) {
                done = true;
            }
        }
    }
}
