/* Stand-in for the download SDK's AdDownloadModel (not in the tree): the DownloadModel of an ad,
 * built with its Builder and changed later through its setters. */
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;

import org.json.JSONObject;

public class AdDownloadModel implements DownloadModel {
    private long id;
    private long extraValue;
    private String logExtra;
    private String packageName;
    private JSONObject extra;
    private boolean isAd = true;
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private int modelType;
    private String mimeType;
    private String appName;
    private String appIcon;
    private String filePath;
    private DeepLink deepLink;
    private int funnelType = 1;
    private boolean showToast = true;

    @Override public long getId() { return id; }
    @Override public String getDownloadUrl() { return downloadUrl; }
    @Override public boolean isAd() { return isAd; }
    @Override public DeepLink getDeepLink() { return deepLink; }
    @Override public Object getQuickAppModel() { return null; }
    @Override public String getPackageName() { return packageName; }
    @Override public int getVersionCode() { return versionCode; }
    @Override public int getModelType() { return modelType; }
    @Override public String getLogExtra() { return logExtra; }
    @Override public JSONObject getExtra() { return extra; }
    @Override public String getVersionName() { return versionName; }
    @Override public String getName() { return appName; }
    @Override public String getFilePath() { return filePath; }
    @Override public long getExtraValue() { return extraValue; }
    @Override public String getAppIcon() { return appIcon; }
    @Override public String getMimeType() { return mimeType; }
    @Override public boolean shouldDownloadWithPatchApply() { return false; }
    @Override public boolean isShowToast() { return showToast; }
    /** What a model built without these holds: no custom toast, headers or backup urls, shown in a notification, installed when done, pausable. */
    @Override public String getStartToast() { return null; }
    @Override public java.util.Map<String, String> getHeaders() { return null; }
    @Override public String getNotificationJumpUrl() { return null; }
    @Override public int getExecutorGroup() { return 0; }
    @Override public java.util.List<String> getBackupUrls() { return null; }
    @Override public boolean isShowNotification() { return true; }
    @Override public boolean isNeedWifi() { return false; }
    @Override public String getFileName() { return null; }
    @Override public String getMd5() { return null; }
    @Override public String getSdkMonitorScene() { return null; }
    @Override public long getExpectFileLength() { return 0; }
    @Override public boolean needIndependentProcess() { return false; }
    @Override public com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider getDownloadFileUriProvider() { return null; }
    @Override public boolean autoInstallWithoutNotification() { return false; }
    @Override public boolean isAutoInstall() { return true; }
    @Override public boolean distinctDir() { return false; }
    @Override public boolean enablePause() { return true; }
    @Override public void setFilePath(String filePath) { this.filePath = filePath; }

    public int getFunnelType() { return funnelType; }
    public void setFunnelType(int funnelType) { this.funnelType = funnelType; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public void setId(long id) { this.id = id; }
    public void setExtraValue(long extraValue) { this.extraValue = extraValue; }

    public static class Builder {
        private final AdDownloadModel model = new AdDownloadModel();

        public Builder setAdId(long id) { model.id = id; return this; }
        public Builder setExtraValue(long value) { model.extraValue = value; return this; }
        public Builder setLogExtra(String logExtra) { model.logExtra = logExtra; return this; }
        public Builder setPackageName(String packageName) { model.packageName = packageName; return this; }
        public Builder setExtra(JSONObject extra) { model.extra = extra; return this; }
        public Builder setIsAd(boolean isAd) { model.isAd = isAd; return this; }
        public Builder setVersionCode(int versionCode) { model.versionCode = versionCode; return this; }
        public Builder setVersionName(String versionName) { model.versionName = versionName; return this; }
        public Builder setDownloadUrl(String url) { model.downloadUrl = url; return this; }
        public Builder setModelType(int modelType) { model.modelType = modelType; return this; }
        public Builder setMimeType(String mimeType) { model.mimeType = mimeType; return this; }
        public Builder setAppName(String appName) { model.appName = appName; return this; }
        public Builder setAppIcon(String appIcon) { model.appIcon = appIcon; return this; }
        public Builder setFilePath(String filePath) { model.filePath = filePath; return this; }
        public Builder setDeepLink(DeepLink deepLink) { model.deepLink = deepLink; return this; }

        public AdDownloadModel build() { return model; }
    }
}
