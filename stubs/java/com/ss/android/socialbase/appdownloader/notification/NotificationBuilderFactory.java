/* Stand-in for the download SDK's notification builder hook (not in the tree): the host may build
 * the download notifications itself. */
package com.ss.android.socialbase.appdownloader.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public interface NotificationBuilderFactory {
    NotificationCompat.Builder createBuilder(Context context, String channelId);
}
