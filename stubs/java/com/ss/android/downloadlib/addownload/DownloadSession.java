/* Stand-in for the download library's download session interface (not in the tree): what a download button drives (the tree's DownloadOrchestrator answers it). */
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.config.EndpointLookup;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

public interface DownloadSession {
    DownloadSession setModelId(long id);

    DownloadSession setButtonClickListener(IDownloadButtonClickListener listener);

    DownloadSession setControllerLookup(EndpointLookup controllerLookup);

    void start();

    void cancelDownload(boolean cancelNow);

    boolean removeListener(int id);

    DownloadSession withListener(int id, DownloadStatusChangeListener listener);

    DownloadSession withContext(Context context);

    DownloadSession withController(DownloadController controller);

    DownloadSession withEventConfig(DownloadEventConfig eventConfig);

    DownloadSession withModel(DownloadModel model);

    void performAction(int action);

    boolean isStarted();

    long getLastIdleTime();

    void releaseModel();
}
