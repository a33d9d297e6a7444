/* Stand-in for the download SDK's ErrorHandler (not in the tree): where the download library hands
 * errors it catches (the tree's ExceptionLogger is one). */
package com.ss.android.download.api.error;

public interface ErrorHandler {
    void reportException(Throwable throwable, String message);
}
