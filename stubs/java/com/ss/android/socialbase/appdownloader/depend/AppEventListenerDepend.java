/* Stand-in for the download SDK's file uri hook (not in the tree): the content uri an apk is
 * installed from. */
package com.ss.android.socialbase.appdownloader.depend;

import android.net.Uri;

public interface AppEventListenerDepend {
    Uri getUriForFile(int downloadId, String saveDir, String path);
}
