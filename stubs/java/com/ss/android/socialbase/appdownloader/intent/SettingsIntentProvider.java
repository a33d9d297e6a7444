/* Stand-in for the download SDK's unknown-sources settings intent (not in the tree): the security
 * settings screen, where installs from unknown sources are allowed before Android 8. */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class SettingsIntentProvider extends AppIntentBase {
    public SettingsIntentProvider(Context context) {
        super(context, null, null);
    }

    @Override
    public Intent createIntent() {
        return new Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
