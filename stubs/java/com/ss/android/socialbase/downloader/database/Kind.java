/* Stand-in for the download SDK's cache-load callback (not in the tree): told once the stored downloads are loaded. */
package com.ss.android.socialbase.downloader.database;

public interface Kind {
    void onFinished();
}
