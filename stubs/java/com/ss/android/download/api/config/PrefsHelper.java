/* Stand-in for the download SDK's url opener hook (not in the tree). */
package com.ss.android.download.api.config;

import android.content.Context;

public interface PrefsHelper {
    boolean openUrl(Context context, String url);
}
