/* Stand-in for the download SDK's apk label reader (not in the tree): the app name an apk file
 * declares. */
package com.ss.android.socialbase.appdownloader.detect.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class RecordStore {
    public static String getLabel(Context context, PackageInfo packageInfo, String apkPath) {
        if (context == null || packageInfo == null || packageInfo.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = packageInfo.applicationInfo;
        app.sourceDir = apkPath;
        app.publicSourceDir = apkPath;
        CharSequence label = context.getPackageManager().getApplicationLabel(app);
        return label == null ? null : label.toString();
    }
}
