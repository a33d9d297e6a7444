/*
 * Stand-in for the download SDK's install-intent config store (not in the tree): values kept in the
 * app's shared preferences under the keys the intent classes ask for; missing values read as null.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraData {
    private static final String PREFS = "download_intent_config";

    public static String prefs(String key) {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static JSONObject loadJson(String key) {
        String value = prefs(key);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
