package sdk.monitor.crash.core;

/**
 * Hears each crash and ANR the monitor accepts, with its kind and stack text.
 */
public interface AnrCallback {
    void onCrash(CrashConfig type, String stack, Thread thread);
}
