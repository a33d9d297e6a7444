/* Stand-in for the download library's check callback (not in the tree): answered once a delayed
 * check has run. */
package com.ss.android.downloadlib.event;

public interface AdDialogCallback {
    void onResult(boolean result);
}
