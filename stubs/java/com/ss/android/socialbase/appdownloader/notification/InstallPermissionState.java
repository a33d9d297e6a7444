/* Stand-in for the download SDK's notification permission check (not in the tree): whether the app
 * may show notifications. */
package com.ss.android.socialbase.appdownloader.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;

public class InstallPermissionState {
    public static boolean isGranted() {
        Context context = AppContextProvider.getAppContext();
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isActive() {
        return isGranted();
    }
}
