/* Stand-in for the download library's installed-app check result (not in the tree): whether the offered version is installed, and the installed version code (-1 when not installed). */
package com.ss.android.downloadlib.addownload.model;

public class ResolvedAdInfo {
    private final boolean installed;
    private final int installedVersion;

    public ResolvedAdInfo(boolean installed, int installedVersion) {
        this.installed = installed;
        this.installedVersion = installedVersion;
    }

    public boolean isInstalled() {
        return installed;
    }

    public int getInstalledVersion() {
        return installedVersion;
    }
}
