/* Stand-in for the download SDK's vendor install intent (not in the tree): one named way of opening
 * a device's installer; getIntent() is null where the way is not known here. */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.settings.DownloadSettings;

public class IntentCandidate extends AppIntentBase {
    private final Intent intent;

    public IntentCandidate(Context context, DownloadSettings settings, String type, Intent intent) {
        super(context, settings, type);
        this.intent = intent;
    }

    @Override
    public Intent createIntent() {
        return intent;
    }
}
