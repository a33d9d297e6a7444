package app.report;

/**
 * Holds the report timeout that CacheConfig hands on from its builder.
 */
public class Clock {
    public static volatile long timeMillis;

    public static void setTime(long millis) {
        timeMillis = millis;
    }
}
