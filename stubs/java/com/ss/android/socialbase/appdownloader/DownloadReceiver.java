/* Stand-in for the download SDK's system-event receiver (not in the tree): when the network comes
 * back, the downloads that failed are started again. */
package com.ss.android.socialbase.appdownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.socialbase.downloader.downloader.Downloader;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            java.util.List<String> mimeTypes = new java.util.ArrayList<>();
            for (com.ss.android.socialbase.downloader.model.DownloadInfo info
                    : com.ss.android.socialbase.downloader.downloader.AppContextProvider.getDownloadCache().getAllDownloadInfo()) {
                if (info.getStatus() == com.ss.android.socialbase.downloader.constants.DownloadStatus.FAILED
                        && info.getMimeType() != null && !mimeTypes.contains(info.getMimeType())) {
                    mimeTypes.add(info.getMimeType());
                }
            }
            if (!mimeTypes.isEmpty()) {
                Downloader.getInstance(context).restartAllFailedDownloadTasks(mimeTypes);
            }
        }
    }
}
