/* Stand-in for the download SDK's GuideForegroundListener (com.ss.android.downloadlib.event, not in the tree): the install guide's wait for the app to come back, with the ad, when the wait began and whom to tell (the tree's GuideCheckTask reads them). */
package com.ss.android.downloadlib.event;

import com.ss.android.downloadad.api.model.AdDownloadInfo;

public class GuideForegroundListener {
    public final AdDownloadInfo info;
    public final long startTime;
    public final GuideCallback callback;

    public GuideForegroundListener(AdDownloadInfo info, long startTime, GuideCallback callback) {
        this.info = info;
        this.startTime = startTime;
        this.callback = callback;
    }
}
