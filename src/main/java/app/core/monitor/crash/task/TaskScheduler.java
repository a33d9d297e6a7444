package app.core.monitor.crash.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the monitor's delayed and repeating tasks on background daemon threads.
 */
public class TaskScheduler {
    private static volatile TaskScheduler instance;
    private final ScheduledExecutorService executor;

    private TaskScheduler() {
        executor = Executors.newScheduledThreadPool(TaskConfig.poolSize, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "monitor-task-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public void postDelayed(long delayMillis, Runnable task) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs task after delayMillis, then every intervalMillis, times runs in all.
     */
    public void scheduleRepeating(long delayMillis, final Runnable task, final int times, long intervalMillis) {
        final AtomicInteger runs = new AtomicInteger();
        final ScheduledFuture<?>[] future = new ScheduledFuture<?>[1];
        synchronized (future) {
            future[0] = executor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        if (runs.incrementAndGet() >= times) {
                            synchronized (future) {
                                future[0].cancel(false);
                            }
                        }
                    }
                }
            }, delayMillis, intervalMillis, TimeUnit.MILLISECONDS);
        }
    }
}
