/* Stand-in for the download SDK's RouteConfig (not in the tree): told where a download's flow goes next. */
package com.ss.android.download.api.config;

import android.content.Context;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

public interface RouteConfig {
    void route(Context context, DownloadModel model, DownloadController controller, DownloadEventConfig eventConfig,
               String type, int scene);
}
