/* Stand-in for the download SDK's DownloadListener2 (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.depend;

public class DownloadListener2 {
    public void onFailed(com.ss.android.socialbase.downloader.exception.BaseException a0) { }
    public void onSuccess() { }
}
