/* Stand-in for the download SDK's device filter of install actions (not in the tree): an action entry from the settings applies on this device (the stand-in knows no device limits, so every entry applies). */
package com.ss.android.socialbase.appdownloader.filter;

import org.json.JSONObject;

public class ActionFilter {
    public static boolean isApplicable(JSONObject action) {
        return action != null;
    }
}
