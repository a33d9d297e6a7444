package sdk.monitor.crash.core;

/**
 * Decides whether a crash is recorded; false drops it.
 */
public interface CrashFilter {
    boolean accept(Throwable throwable, Thread thread);
}
