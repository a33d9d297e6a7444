/* Stand-in for the download SDK's installer package checks (not in the tree): whether an install
 * path entry is usable, whether a package is on the device, and enabling a component of it. */
package com.ss.android.socialbase.appdownloader.detect;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;

import org.json.JSONObject;

public class PackageCheck {
    /** An entry is usable when it names a type. */
    public static boolean isValidConfig(JSONObject entry) {
        return entry != null && !TextUtils.isEmpty(entry.optString("type"));
    }

    public static PackageInfo findPackage(String packageName) {
        Context context = AppContextProvider.getAppContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Enables the component the global config names for a package; false when none is named or it fails. */
    public static boolean setComponentEnabled(JSONObject globalConfig, Context context, String packageName) {
        if (globalConfig == null || context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        String component = globalConfig.optString("installer_component");
        if (TextUtils.isEmpty(component)) {
            return false;
        }
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(packageName, component),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
