/* Stand-in for the download SDK's DownloadServiceBase (com.ss.android.socialbase.downloader.downloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadServiceBase {
    public boolean readyFlag;
    public boolean running;
    public void onStartCommand(android.content.Intent a0, int a1, int a2) { }
    public void playing() { }
    public void resetState() { }
    public void startService(android.content.Context a0, android.content.ServiceConnection a1) { }
    public void stopService(android.content.Context a0, android.content.ServiceConnection a1) { }
}
