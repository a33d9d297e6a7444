/* Stand-in for the download SDK's ExceptionReporter (not in the tree). */
package com.ss.android.download.api.report;

public interface ExceptionReporter {
    void reportException(Throwable throwable, String message);
}
