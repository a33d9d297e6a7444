package app.core.monitor.crash.task;

/**
 * How many threads the monitor's TaskScheduler runs its tasks on; set once before first use.
 */
public class TaskConfig {
    public static volatile int poolSize = 1;

    public static void init(long threads) {
        poolSize = (int) Math.max(1, threads);
    }
}
