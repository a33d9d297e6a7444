package ads.mediation.bidding;

/**
 * The window of the config's retry interval: the shortest and longest wait in milliseconds.
 */
public class RetryPolicy {
    private static final RetryPolicy INSTANCE = new RetryPolicy();
    public volatile long minInterval;
    public volatile long maxInterval;

    public static RetryPolicy getInstance() {
        return INSTANCE;
    }

    public void setRetryWindow(long minInterval, long maxInterval) {
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
    }
}
