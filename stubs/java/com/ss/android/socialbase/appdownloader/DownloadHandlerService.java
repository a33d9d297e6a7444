/* Stand-in for the download SDK's notification action service (not in the tree). The notification
 * items here show nothing, so no action reaches it; it stops at once when started. start handles a
 * tap on a paused download's notification: the download goes on. */
package com.ss.android.socialbase.appdownloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.appdownloader.depend.AppEventDepend;
import com.ss.android.socialbase.downloader.depend.NavigationHelper;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadHandlerService extends Service {
    public static void start(Context context, DownloadInfo info, AppEventDepend eventHandler, NavigationHelper navigationHelper) {
        if (context == null || info == null) {
            return;
        }
        Downloader.getInstance(context).resume(info.getId());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
