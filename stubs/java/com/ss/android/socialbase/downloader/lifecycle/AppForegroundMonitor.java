/* Stand-in for the download SDK's AppForegroundMonitor (com.ss.android.socialbase.downloader.lifecycle, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.lifecycle;

public class AppForegroundMonitor {
    private java.lang.Object callback;
    public void addListener(com.ss.android.downloadlib.event.GuideForegroundListener a0) { }
    public void addListener(com.ss.android.socialbase.downloader.impls.DownloadRetryManager a0) { }
    public void addListener(java.lang.Object a0) { }
    private static final AppForegroundMonitor INSTANCE = new AppForegroundMonitor();
    public static com.ss.android.socialbase.downloader.lifecycle.AppForegroundMonitor getInstance() { return INSTANCE; }
    public boolean isForeground() { return false; }
    public boolean isVisible() { return false; }
    public void removeListener(java.lang.Object a0) { }
    public void setCallback(java.lang.Object a0) { this.callback = a0; }
    public static class ForegroundCallback {
    }
    public interface ForegroundListener {
        void onBecameBackground();
        void onBecameForeground();
    }
}
