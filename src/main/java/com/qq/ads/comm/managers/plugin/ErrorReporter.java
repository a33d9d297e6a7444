package com.qq.ads.comm.managers.plugin;

import com.qq.e.comm.util.GDTLogger;

/**
 * Reports a failure of the plugin installer to the SDK's log.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable t, String message) {
        GDTLogger.e(message, t);
    }
}
