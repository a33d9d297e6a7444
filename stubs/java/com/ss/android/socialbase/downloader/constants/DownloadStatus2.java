/* Stand-in for the download SDK's listener kinds (not in the tree). */
package com.ss.android.socialbase.downloader.constants;

public enum DownloadStatus2 {
    MAIN, SUB, NOTIFICATION, DEFAULT, PRIMARY, SECONDARY
}
