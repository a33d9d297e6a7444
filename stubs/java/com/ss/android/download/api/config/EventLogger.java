/* Stand-in for the download SDK's EventLogger (not in the tree): receives the library's click and
 * download events. */
package com.ss.android.download.api.config;

import android.content.Context;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

public interface EventLogger {
    void logTaggedEvent(Context context, DownloadModel model, DownloadController controller,
                        DownloadEventConfig eventConfig, String type, String eventTag);

    void logEvent(Context context, DownloadModel model, DownloadController controller, DownloadEventConfig eventConfig);
}
