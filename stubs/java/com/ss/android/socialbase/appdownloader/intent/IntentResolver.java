/* Stand-in for the download SDK's vendor install-intent table (not in the tree). The table of
 * device-specific installer screens is part of the SDK and is not here, so every named way
 * resolves to a candidate without an intent, and none counts as resolvable. */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;

import org.json.JSONObject;

public class IntentResolver {
    public static IntentCandidate resolve(Context context, String type, JSONObject config, DownloadInfo info) {
        return new IntentCandidate(context, DownloadSettings.of(info), type, null);
    }

    public static boolean canResolve(Context context, String types, JSONObject config, DownloadSettings settings) {
        return false;
    }
}
