/* Stand-in for the download SDK's component check (not in the tree): whether a package on the
 * device has the named service or activity. */
package com.ss.android.socialbase.downloader.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class DatabaseOpenHelper {
    public static boolean hasService(Context context, String packageName, String serviceName) {
        if (context == null || packageName == null || serviceName == null) {
            return false;
        }
        Intent intent = new Intent().setComponent(new ComponentName(packageName, serviceName));
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    public static boolean isComponentAvailable(Context context, String packageName, String activityName) {
        if (context == null || packageName == null || activityName == null) {
            return false;
        }
        Intent intent = new Intent().setComponent(new ComponentName(packageName, activityName));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
