/* Stand-in for the download SDK's app launcher (not in the tree): opens the ad's app once it is
 * installed, through the package manager's launch intent. */
package com.ss.android.downloadlib.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.install.DownloadUtils;

public class AppLauncher {

    /** Starts the installed app of the request's package; false when it has none or can't start. */
    public static boolean openInstalled(AdRequest request) {
        if (request == null || request.model == null) {
            return false;
        }
        String packageName = request.model.getPackageName();
        Context context = DownloadGlobals.getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** After a download, opens the app only when its package is installed by now. */
    public static boolean openAfterDownload(AdRequest request, int downloadStatus) {
        if (request == null || request.model == null
                || !DownloadUtils.isAppInstalled(DownloadGlobals.getContext(), request.model.getPackageName())) {
            return false;
        }
        return openInstalled(request);
    }
}
