/* Stand-in for the download SDK's task factory (not in the tree): a new task for the host app,
 * filled in through its setters and handed to the engine with download(). */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadTask;

public class DownloadFactory {
    public static DownloadTask with(Context context) {
        AppContextProvider.setAppContext(context);
        return new DownloadTask();
    }
}
