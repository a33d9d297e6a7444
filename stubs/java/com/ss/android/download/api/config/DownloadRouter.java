/* Stand-in for the download SDK's DownloadRouter (not in the tree): opens the host's own page for a
 * download. */
package com.ss.android.download.api.config;

import android.content.Context;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

public interface DownloadRouter {
    void launch(Context context, DownloadModel model, DownloadController controller, DownloadEventConfig eventConfig);
}
