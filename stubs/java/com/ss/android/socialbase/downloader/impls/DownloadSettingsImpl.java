/* Stand-in for the download SDK's DownloadSettingsImpl (com.ss.android.socialbase.downloader.impls, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.impls;

public class DownloadSettingsImpl {
    public static com.ss.android.socialbase.downloader.impls.DownloadSettingsImpl getInstance(boolean a0) { return null; }
    public boolean isReady() { return false; }
}
