/* Stand-in for the download SDK's IDownloadFileUriProvider (com.ss.android.socialbase.downloader.depend, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.depend;

public class IDownloadFileUriProvider {
    public android.net.Uri getUriForFile(java.lang.String a0, java.lang.String a1) { return null; }
}
