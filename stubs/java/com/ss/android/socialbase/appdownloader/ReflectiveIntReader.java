/*
 * Stand-in for the download SDK's resource-id reader (not in the tree): the id of the app's
 * resource with the given name (0 when the app has none), looked up in the given type or, where
 * the caller names no type, in the usual ones.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;

public class ReflectiveIntReader {
    private static final String[] TYPES = {"id", "layout", "drawable", "string", "color", "style", "dimen"};

    public static int getIntInGroup(String type, String name) {
        Context context = AppContextProvider.getAppContext();
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static int find(String name) {
        for (String type : TYPES) {
            int id = getIntInGroup(type, name);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public static int getStringResId(String name) { return getIntInGroup("string", name); }
    public static int getIntByName(String name) { return find(name); }
    public static int getIntItem(String name) { return find(name); }
    public static int getIntField(String name) { return find(name); }
    public static int getIntEntry(String name) { return find(name); }
    public static int getIntConstant(String name) { return find(name); }
    public static int getIntByNames(String name, String other) {
        int id = find(name);
        return id != 0 ? id : find(other);
    }
}
