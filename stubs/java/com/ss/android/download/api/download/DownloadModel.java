/* Stand-in for the download SDK's DownloadModel (not in the tree): what an ad download is made of,
 * read by the download library. */
package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DeepLink;

import org.json.JSONObject;

public interface DownloadModel {
    long getId();
    String getDownloadUrl();
    boolean isAd();
    DeepLink getDeepLink();
    Object getQuickAppModel();
    String getPackageName();
    int getVersionCode();
    int getModelType();
    String getLogExtra();
    JSONObject getExtra();
    String getVersionName();
    String getName();
    String getFilePath();
    long getExtraValue();
    String getAppIcon();
    String getMimeType();
    boolean shouldDownloadWithPatchApply();
    boolean isShowToast();
    String getStartToast();
    java.util.Map<String, String> getHeaders();
    String getNotificationJumpUrl();
    int getExecutorGroup();
    java.util.List<String> getBackupUrls();
    boolean isShowNotification();
    boolean isNeedWifi();
    String getFileName();
    String getMd5();
    String getSdkMonitorScene();
    long getExpectFileLength();
    boolean needIndependentProcess();
    com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider getDownloadFileUriProvider();
    boolean autoInstallWithoutNotification();
    boolean isAutoInstall();
    boolean distinctDir();
    boolean enablePause();
    void setFilePath(String filePath);
}
