/* Stand-in for the download SDK's ad model cache (not in the tree): keeps a cached ad's version in
 * step with its model once the installed app has been looked up. */
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.downloadad.api.model.AdDownloadInfo;

public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** Marks on the cached info whether the model's version is newer than the installed app's (1) or not (2). */
    public void update(int modelVersion, int installedVersion, AdDownloadInfo info) {
        if (info != null) {
            info.checkFlag = installedVersion > 0 && modelVersion > installedVersion ? 1 : 2;
        }
    }
}
