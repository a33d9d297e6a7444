/* Stand-in for the download SDK's download page hook (not in the tree): opens the host's page for a download. */
package com.ss.android.download.api.config;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

public interface EndpointLookup {
    void open(DownloadModel model, DownloadEventConfig eventConfig, DownloadController controller);
}
