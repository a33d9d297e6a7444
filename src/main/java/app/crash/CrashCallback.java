package app.crash;

/**
 * Receives each crash that CrashHandler accepts and writes its record.
 */
public interface CrashCallback {
    boolean shouldHandle(Throwable throwable);

    void onCrash(long time, Thread thread, Throwable throwable);
}
