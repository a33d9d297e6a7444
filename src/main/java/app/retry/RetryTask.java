package app.retry;

import android.os.Handler;

/**
 * A task that RetryScheduler starts on its handler: it first runs after its start delay, and a
 * subclass runs it again by calling scheduleNext.
 */
public abstract class RetryTask implements Runnable {
    private final Handler handler;
    private final long startDelay;
    private final long interval;

    public RetryTask(Handler handler, long startDelay, long interval) {
        this.handler = handler;
        this.startDelay = startDelay;
        this.interval = interval;
    }

    public void start() {
        scheduleNext(startDelay);
    }

    public void scheduleNext(long delay) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delay);
    }

    public long getInterval() {
        return interval;
    }
}
