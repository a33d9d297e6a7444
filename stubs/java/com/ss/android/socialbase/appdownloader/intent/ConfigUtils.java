/* Stand-in for the download SDK's install-permission settings intent (not in the tree): the screen
 * where this app may be allowed to install packages (Android 8 and later). */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class ConfigUtils extends AppIntentBase {
    public ConfigUtils(Context context) {
        super(context, null, null);
    }

    @Override
    public Intent createIntent() {
        if (context == null) {
            return null;
        }
        return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
