/* Stand-in for the download SDK's setup interface (not in the tree): the hooks a host hands the download library before init. */
package com.ss.android.download.api;

import com.ss.android.download.api.config.DialogBuilderHolder;
import com.ss.android.download.api.config.DialogConfig;
import com.ss.android.download.api.config.DownloadRouter;
import com.ss.android.download.api.config.DownloadSettings;
import com.ss.android.download.api.config.ExtraProvider;
import com.ss.android.download.api.config.FileHandler;
import com.ss.android.download.api.config.NetworkConfig;
import com.ss.android.download.api.model.ModelProvider;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

public interface DownloadSdk {
    DownloadSdk setExtraData(DialogConfig config);

    DownloadSdk setDownloadConfig(DownloadSettings settings);

    DownloadSdk setNetworkConfig(NetworkConfig config);

    DownloadSdk setEventConfig(FileHandler handler);

    DownloadSdk setPermissionConfig(ExtraProvider provider);

    DownloadSdk setDialogBuilderHolder(DialogBuilderHolder holder);

    DownloadSdk setLogConfig(DownloadRouter router);

    DownloadSdk setModelConfig(ModelProvider provider);

    DownloadSdk initDownloader(DownloaderBuilder builder);

    DownloadSdk setChannel(String channel);

    void init();
}
