/* Stand-in for the download SDK's ErrorHandler (not in the tree): where the download library hands
 * errors it catches. */
package com.ss.android.download.api.error;

public interface ErrorHandler {
    void onError(Throwable throwable, String message);
}
