/* Stand-in for the download SDK's ad download entry (not in the tree): what a host calls to show an ad download's dialog, attach a button's listener and let the library take over a store link (the tree's AdDownloadManager2 answers it). */
package com.ss.android.downloadad.api;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

public interface AdDownloadApi {
    Dialog createDialog(Context context, String from, boolean hasReport, DownloadModel model, DownloadEventConfig config,
                        DownloadController controller, DownloadStatusChangeListener listener, int retryCount);

    Dialog createDialog(Context context, String from, boolean hasReport, DownloadModel model, DownloadEventConfig config,
                        DownloadController controller, DownloadStatusChangeListener listener, int retryCount, boolean fromClick);

    boolean attachListener(Context context, long downloadId, String from, DownloadStatusChangeListener listener, int retryCount);

    boolean shouldInterceptUri(Context context, Uri uri, DownloadModel model, DownloadEventConfig config, DownloadController controller);
}
