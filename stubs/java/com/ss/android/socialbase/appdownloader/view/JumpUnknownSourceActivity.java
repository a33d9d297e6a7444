/* Stand-in for the download SDK's unknown-sources guide screen (not in the tree): opens the settings
 * screen where this app may be allowed to install packages (the security settings before Android 8),
 * and closes. */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.ss.android.socialbase.appdownloader.intent.AppIntentBase;
import com.ss.android.socialbase.appdownloader.intent.ConfigUtils;
import com.ss.android.socialbase.appdownloader.intent.SettingsIntentProvider;

public class JumpUnknownSourceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppIntentBase settings = Build.VERSION.SDK_INT >= 26 ? new ConfigUtils(this) : new SettingsIntentProvider(this);
        if (settings.isAvailable()) {
            startActivity(settings.getIntent());
        }
        finish();
    }
}
