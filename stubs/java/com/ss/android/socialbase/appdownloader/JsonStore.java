/* Stand-in for the download SDK's install delegate (not in the tree): the host may register an
 * installer that takes over installs; without one nothing is installed through it (0). */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

public class JsonStore {
    public interface Installer {
        int install(Context context, int downloadId, boolean autoOpen);
    }

    private static final JsonStore INSTANCE = new JsonStore();
    private volatile Installer installer;
    private volatile String configJson;

    public static JsonStore getInstance() {
        return INSTANCE;
    }

    public void setInstaller(Installer installer) {
        this.installer = installer;
    }

    public void setConfigJson(String configJson) {
        this.configJson = configJson;
    }

    public String getConfigJson() {
        return configJson;
    }

    public int install(Context context, int downloadId, boolean autoOpen) {
        Installer i = installer;
        return i == null ? 0 : i.install(context, downloadId, autoOpen);
    }
}
