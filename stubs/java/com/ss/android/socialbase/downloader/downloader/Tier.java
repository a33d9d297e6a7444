/* Stand-in for the download SDK's Tier (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class Tier {
    public boolean isServiceAlive() { return false; }
    public boolean isServiceForeground() { return false; }
    public void startServiceForeground(int a0, android.app.Notification a1) { }
    public void stopServiceForeground(boolean a0, boolean a1) { }
}
