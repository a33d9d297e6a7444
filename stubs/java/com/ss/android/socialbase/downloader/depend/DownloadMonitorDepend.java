/* Stand-in for the download SDK's intent monitor hook (not in the tree): may take over an install
 * intent. */
package com.ss.android.socialbase.downloader.depend;

import android.content.Intent;

public interface DownloadMonitorDepend {
    boolean handleIntent(Intent intent);
}
