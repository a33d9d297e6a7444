/*
 * Collects retry tasks and starts them together. The constructor fills the list with one
 * FallbackTask, with a start delay of 0 and an interval of 15 * 1000 = 15000. runAll logs the task
 * count and calls start() on each task in list order. Each start is wrapped separately, so a task
 * that throws is skipped and the remaining tasks still start.
 */
package app.retry;

import android.content.Context;
import android.os.Handler;

import sdk.core.internal.base.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 累计各种fallback任务，统一调度运行。
 */
public final class RetryScheduler {
    /**
     * The list is public and mutable, so tasks added before runAll are started with the rest.
     */
    public List<RetryTask> tasks;

    public RetryScheduler(Handler handler, Context context) {
        // The capacity of 3 only presizes the list; one task is added here.
        tasks = new ArrayList<>(3);
        tasks.add(new FallbackTask(handler, 0, 15 * 1000));
    }

    public static RetryScheduler create(Handler handler, Context context) {
        return new RetryScheduler(handler, context);
    }

    public void runAll() {
        // The log text is a 41-char slice of the table, followed by the number of tasks.
        DebugLog.logInfo(decode(0, 41, 5653) + tasks.size());

        for (RetryTask task : tasks) {
            try {
                // Catching Throwable also swallows Errors from start(), so one broken task cannot
                // abort the loop.
                task.start();
            } catch (Throwable e) {
                // a failing task must not stop the others
            }
        }
    }

    private static short[] encodedChars = {5710, 5702, 5750, 5757, 5744, 5745, 5728, 5753, 5744, 5697, 5748, 5734, 5758, 5720,
            5748, 5755, 5748, 5746, 5744, 5735, 5704, 5685, 5744, 5741, 5744, 5750, 5728, 5729, 5744, 5689, 5685, 5729,
            5748, 5734, 5758, 5685, 5734, 5756, 5743, 5744, 5672};

    /**
     * XORs table entries [start, end) with key; decode(0, 41, k) yields 41 chars.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }
}
