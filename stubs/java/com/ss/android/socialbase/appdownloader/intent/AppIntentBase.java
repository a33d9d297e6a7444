/*
 * Stand-in for the download SDK's install-intent base (not in the tree): holds the context, the
 * settings and the value its subclasses build their intent from; an intent is available when some
 * activity answers it.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.settings.DownloadSettings;

public class AppIntentBase {
    protected final Context context;
    protected final DownloadSettings settings;
    public String value;

    public AppIntentBase(Context context, DownloadSettings settings, String value) {
        this.context = context;
        this.settings = settings;
        this.value = value;
    }

    public Intent createIntent() {
        return null;
    }

    public Intent getIntent() {
        return createIntent();
    }

    public boolean isAvailable() {
        Intent intent = createIntent();
        return intent != null && context != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
