/* Stand-in for the download library's jump helper (not in the tree): opens the link an ad jump carries through the system. */
package com.ss.android.downloadlib.install;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

public class AdJumpHelper {
    /** Opens the ad's link; keepOpen leaves the calling screen open for the jump. */
    public static void openFormattedUri(Activity activity, String uri, long adId, boolean keepOpen) {
        if (activity == null || TextUtils.isEmpty(uri)) {
            return;
        }
        DownloadStatusChecker.checkUri(activity, Uri.parse(uri));
    }

    public static void handleJumpWithMap(Activity activity, String url, long downloadId, String token, String extras) {
        openFormattedUri(activity, url, downloadId, false);
    }
}
