/* Stand-in for the download SDK's notification action service (not in the tree). The notification
 * items here show nothing, so no action reaches it; it stops at once when started. */
package com.ss.android.socialbase.appdownloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadHandlerService extends Service {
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
