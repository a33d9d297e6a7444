/*
 * Stand-in for the download SDK's download record (not in the tree): it holds what its callers set
 * and read (url, name, save path, status, byte counts and the rest).
 */
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<DownloadInfo> CREATOR = new android.os.Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(android.os.Parcel in) {
            DownloadInfo info = new DownloadInfo();
            info.id = in.readInt();
            info.url = in.readString();
            info.name = in.readString();
            info.savePath = in.readString();
            info.status = in.readInt();
            info.curBytes = in.readLong();
            info.totalBytes = in.readLong();
            return info;
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
    private java.lang.String url;
    private java.lang.String savePath;
    private final java.util.concurrent.ConcurrentHashMap<java.lang.String,java.lang.Object> tempCacheData = new java.util.concurrent.ConcurrentHashMap<>();
    public DownloadInfo(android.database.Cursor a0) {}
    public DownloadInfo() {}
    private int antiHijackErrorCode;
    private int appVersionCode;
    private com.ss.android.socialbase.downloader.constants.AsyncHandleStatus asyncHandleStatus;
    private boolean autoResumed;
    private long curBytes;
    private boolean downloadFromReserveWifi;
    private int failedResumeCount;
    private java.lang.String filePackageName;
    private boolean firstDownload;
    private long firstSpeedTime;
    private boolean forceIgnoreRecommendSize;
    private int id;
    private long lastFailedResumeTime;
    private long lastUninstallResumeTime;
    private java.lang.Object md5;
    private java.lang.String mimeType;
    private java.lang.String name;
    private boolean onlyWifi;
    private android.content.pm.PackageInfo packageInfo;
    private java.lang.String packageName;
    private int pausedResumeCount;
    private com.ss.android.socialbase.downloader.constants.RetryDelayStatus retryDelayStatus;
    private int retryScheduleCount;
    private boolean savePathRedirected;
    private boolean showNotificationForNetworkResumed;
    private int status;
    private int statusAtDbInit;
    private int tTMd5CheckStatus;
    private long throttleNetSpeed;
    private long totalBytes;
    private int uninstallResumeCount;
    private java.lang.String title;
    private java.lang.String extra;
    // Values set under other names: the task builder's options, DB json data, counters by key.
    final java.util.Map<java.lang.String,java.lang.Object> options = new java.util.HashMap<>();
    private final java.util.Map<java.lang.String,java.lang.Object> dbJsonData = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<java.lang.String,java.lang.String> spData = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean pauseReserveOnWifi;
    private long allConnectTime;
    private long lastNotifyProgressTime;
    private long realStartTime;
    private long realDownloadTime;
    private boolean option(java.lang.String key) { return Boolean.TRUE.equals(options.get(key)); }
    private int intOption(java.lang.String key) { Object v = options.get(key); return v instanceof Number ? ((Number) v).intValue() : 0; }
    public void bindValue(android.database.sqlite.SQLiteStatement a0) { }
    public boolean canNotifyProgress() { return System.currentTimeMillis() - lastNotifyProgressTime >= getMinProgressTimeMsInterval(); }
    public boolean canReStartAsyncTask() { return false; }
    public boolean canShowNotification() { return isShowNotification() || showNotificationForNetworkResumed; }
    public boolean canStartRetryDelayTask() { return false; }
    public int checkMd5Status() { String path = getTargetFilePath(); return com.ss.android.md5.FileSystemUtils.checkMd5(getMd5(), path == null ? null : new java.io.File(path)); }
    public void erase() { }
    public long getAllConnectTime() { return this.allConnectTime; }
    public int getAntiHijackErrorCode(int a0) { return antiHijackErrorCode != 0 ? antiHijackErrorCode : a0; }
    public int getAppVersionCode() { return this.appVersionCode; }
    public com.ss.android.socialbase.downloader.constants.AsyncHandleStatus getAsyncHandleStatus() { return this.asyncHandleStatus; }
    public int getBackUpUrlRetryCount() { return intOption("backUpUrlRetryCount"); }
    @SuppressWarnings("unchecked")
    public java.util.List<java.lang.String> getBackUpUrls() { return (java.util.List<java.lang.String>) options.get("backUpUrls"); }
    public int getBindValueCount() { return 0; }
    public java.lang.Enum<?> getByteInvalidRetryStatus() { return null; }
    public long getCacheExpiredTime() { return 0L; }
    public int getChunkCount() { return 0; }
    public int getCurBackUpUrlIndex() { return 0; }
    public long getCurBytes() { return this.curBytes; }
    public int getCurRetryTime() { return 0; }
    public int getCurRetryTimeInTotal() { return 0; }
    public java.lang.CharSequence getDBJsonString(java.lang.String a0) { Object v = dbJsonData.get(a0); return v == null ? null : v.toString(); }
    public long getDownloadPrepareTime() { return 0L; }
    public java.lang.String getDownloadSettingString() { Object v = options.get("downloadSetting"); return v == null ? null : v.toString(); }
    public double getDownloadSpeed() { return 0d; }
    public long getDownloadTime() { return 0L; }
    public com.ss.android.socialbase.downloader.constants.EnqueueType getEnqueueType() { return (com.ss.android.socialbase.downloader.constants.EnqueueType) options.get("enqueueType"); }
    public int getExecutorGroup() { return intOption("executorGroup"); }
    public long getExpectFileLength() { Object v = options.get("expectFileLength"); return v instanceof Number ? ((Number) v).longValue() : 0L; }
    public java.lang.String getExtra() { return this.extra; }
    public void setExtra(java.lang.String a0) { this.extra = a0; }
    @SuppressWarnings("unchecked")
    public java.util.List<com.ss.android.socialbase.downloader.model.HttpHeader> getExtraHeaders() { return (java.util.List<com.ss.android.socialbase.downloader.model.HttpHeader>) options.get("extraHeaders"); }
    public int[] getExtraMonitorStatus() { return (int[]) options.get("extraMonitorStatus"); }
    public com.ss.android.socialbase.downloader.exception.BaseException getFailedException() { return null; }
    public int getFailedResumeCount() { return this.failedResumeCount; }
    public java.lang.String getFilePackageName() { return this.filePackageName; }
    public long getFirstSpeedTime() { return this.firstSpeedTime; }
    public java.util.List<java.lang.String> getForbiddenBackupUrls() { return null; }
    public java.lang.String getHeadConnectionException() { return null; }
    public int getHttpStatusCode() { return 0; }
    public java.lang.String getIconUrl() { return (java.lang.String) options.get("iconUrl"); }
    public int getId() { return this.id; }
    public boolean getIsFirstDownload() { return this.firstDownload; }
    public long getLastDownloadTime() { return 0L; }
    public long getLastFailedResumeTime() { return this.lastFailedResumeTime; }
    public java.lang.CharSequence getLastModified() { return null; }
    public long getLastUninstallResumeTime() { return this.lastUninstallResumeTime; }
    public int getLinkMode() { return 0; }
    public long getMaxBytes() { return 0L; }
    public int getMaxProgressCount() { return intOption("maxProgressCount"); }
    public java.lang.String getMd5() { return md5 == null ? null : md5.toString(); }
    public java.lang.String getMimeType() { return this.mimeType; }
    public int getMinProgressTimeMsInterval() { return intOption("minProgressTimeMsInterval"); }
    public java.lang.String getMonitorScene() { return (java.lang.String) options.get("monitorScene"); }
    public java.lang.String getName() { return this.name; }
    public java.lang.String getNetworkQuality() { return null; }
    public android.content.pm.PackageInfo getPackageInfo() { return this.packageInfo; }
    public java.lang.String getPackageName() { return this.packageName; }
    public int getPausedResumeCount() { return this.pausedResumeCount; }
    public int getPreconnectLevel() { return 0; }
    public long getRealDownloadTime() { return this.realDownloadTime; }
    public int getRealStatus() { return this.status; }
    public int getRetryCount() { return intOption("retryCount"); }
    public com.ss.android.socialbase.downloader.constants.RetryDelayStatus getRetryDelayStatus() { return this.retryDelayStatus; }
    public java.lang.String getRetryDelayTimeArray() { Object v = options.get("retryDelayTimeArray"); return v == null ? null : v.toString(); }
    public int getRetryScheduleCount() { return this.retryScheduleCount; }
    public java.lang.String getSavePath() { return this.savePath; }
    public int getSpIntVal(java.lang.String a0) { try { return Integer.parseInt(spData.get(a0)); } catch (NumberFormatException e) { return 0; } }
    public int getStatus() { return this.status; }
    public int getTTMd5CheckStatus() { return this.tTMd5CheckStatus; }
    public java.lang.String getTargetFilePath() { return savePath == null || name == null ? null : new java.io.File(savePath, name).getPath(); }
    public java.lang.CharSequence getTaskId() { return null; }
    public java.util.concurrent.ConcurrentHashMap<java.lang.String,java.lang.Object> getTempCacheData() { return this.tempCacheData; }
    public java.lang.String getTempName() { return this.name == null ? null : this.name + ".tmp"; }
    public java.lang.String getTempPath() { return this.savePath; }
    public long getThrottleNetSpeed() { return this.throttleNetSpeed; }
    public java.lang.String getTitle() { return this.title; }
    public void setTitle(java.lang.String a0) { this.title = a0; }
    public long getTotalBytes() { return this.totalBytes; }
    public int getTotalRetryCount() { return 0; }
    public long getTtnetProtectTimeout() { return 0L; }
    public int getUninstallResumeCount() { return this.uninstallResumeCount; }
    public java.lang.String getUrl() { return this.url; }
    public java.lang.String geteTag() { return null; }
    public boolean hasPauseReservedOnWifi() { return this.pauseReserveOnWifi; }
    public void increaseAllConnectTime(long a0) { this.allConnectTime += a0; }
    public boolean isAddListenerToSameTask() { return false; }
    public boolean isAutoInstall() { return option("autoInstall"); }
    public boolean isAutoInstallWithoutNotification() { return false; }
    public boolean isBackUpUrlUsed() { return false; }
    public boolean isBreakpointAvailable() { return false; }
    public boolean isCanResumeFromBreakPointStatus() { return false; }
    public boolean isChunkBreakpointAvailable() { return false; }
    public boolean isChunkDowngradeRetryUsed() { return false; }
    public boolean isDeleteCacheIfCheckFailed() { return false; }
    public boolean isDownloadFromReserveWifi() { return this.downloadFromReserveWifi; }
    public boolean isDownloadOverStatus() { return com.ss.android.socialbase.downloader.constants.DownloadStatus.isDownloadOver(status); }
    public boolean isDownloaded() { return status == com.ss.android.socialbase.downloader.constants.DownloadStatus.SUCCESSED; }
    public boolean isEntityInvalid() {
        return android.text.TextUtils.isEmpty(url) || android.text.TextUtils.isEmpty(name) || android.text.TextUtils.isEmpty(savePath);
    }
    public boolean isFileDataValid() { return false; }
    public boolean isFirstDownload() { return this.firstDownload; }
    public boolean isForce() { return option("force"); }
    public boolean isHeadConnectionAvailable() { return option("headConnectionAvailable"); }
    public boolean isHttpsToHttpRetryUsed() { return false; }
    public boolean isNeedChunkDowngradeRetry() { return option("needChunkDowngradeRetry"); }
    public boolean isNeedDefaultHttpServiceBackUp() { return option("needDefaultHttpServiceBackUp"); }
    public boolean isNeedHttpsToHttpRetry() { return option("needHttpsToHttpRetry"); }
    public boolean isNeedIndependentProcess() { return option("needIndependentProcess"); }
    public boolean isNeedRetryDelay() { return option("needRetryDelay"); }
    public boolean isNeedReuseFirstConnection() { return option("needReuseFirstConnection"); }
    public boolean isNeedSDKMonitor() { return option("needSDKMonitor"); }
    public boolean isOnlyWifi() { return this.onlyWifi; }
    public boolean isPauseReserveOnWifi() { return this.pauseReserveOnWifi; }
    public boolean isRwConcurrent() { return false; }
    public boolean isSavePathRedirected() { return this.savePathRedirected; }
    public boolean isShowNotification() { return option("showNotification"); }
    public void reset() { }
    public void safePutToDBJsonData(java.lang.String a0, java.lang.Object a1) { if (a0 != null && a1 != null) dbJsonData.put(a0, a1); }
    public void setAntiHijackErrorCode(int a0) { this.antiHijackErrorCode = a0; }
    public void setAppVersionCode(int a0) { this.appVersionCode = a0; }
    public void setAsyncHandleStatus(com.ss.android.socialbase.downloader.constants.AsyncHandleStatus a0) { this.asyncHandleStatus = a0; }
    public void setAutoResumed(boolean a0) { this.autoResumed = a0; }
    public void setCurBytes(long a0) { this.curBytes = a0; }
    public void setDownloadFromReserveWifi(boolean a0) { this.downloadFromReserveWifi = a0; }
    public void setFailedResumeCount(int a0) { this.failedResumeCount = a0; }
    public void setFilePackageName(java.lang.String a0) { this.filePackageName = a0; }
    public void setFirstDownload(boolean a0) { this.firstDownload = a0; }
    public void setFirstSpeedTime(long a0) { this.firstSpeedTime = a0; }
    public void setForceIgnoreRecommendSize(boolean a0) { this.forceIgnoreRecommendSize = a0; }
    public void setId(int a0) { this.id = a0; }
    public void setUrl(java.lang.String a0) { this.url = a0; }
    public void setSavePath(java.lang.String a0) { this.savePath = a0; }
    public void setLastFailedResumeTime(long a0) { this.lastFailedResumeTime = a0; }
    public void setLastNotifyProgressTime() { this.lastNotifyProgressTime = System.currentTimeMillis(); }
    public void setLastUninstallResumeTime(long a0) { this.lastUninstallResumeTime = a0; }
    public void setMd5(java.lang.Object a0) { this.md5 = a0; }
    public void setMimeType(java.lang.String a0) { this.mimeType = a0; }
    public void setName(java.lang.String a0) { this.name = a0; }
    public void setOnlyWifi(boolean a0) { this.onlyWifi = a0; }
    public void setPackageInfo(android.content.pm.PackageInfo a0) { this.packageInfo = a0; }
    public void setPackageName(java.lang.String a0) { this.packageName = a0; }
    public void setPausedResumeCount(int a0) { this.pausedResumeCount = a0; }
    public void setRetryDelayStatus(com.ss.android.socialbase.downloader.constants.RetryDelayStatus a0) { this.retryDelayStatus = a0; }
    public void setRetryScheduleCount(int a0) { this.retryScheduleCount = a0; }
    public void setSavePathRedirected(boolean a0) { this.savePathRedirected = a0; }
    public void setShowNotificationForNetworkResumed(boolean a0) { this.showNotificationForNetworkResumed = a0; }
    public void setSpValue(java.lang.String a0, java.lang.String a1) { if (a0 != null && a1 != null) spData.put(a0, a1); }
    public void setStatus(int a0) { this.status = a0; }
    public void setStatusAtDbInit(int a0) { this.statusAtDbInit = a0; }
    public void setTTMd5CheckStatus(int a0) { this.tTMd5CheckStatus = a0; }
    public void setThrottleNetSpeed(long a0) { this.throttleNetSpeed = a0; }
    public void setTotalBytes(long a0) { this.totalBytes = a0; }
    public void setUninstallResumeCount(int a0) { this.uninstallResumeCount = a0; }
    public void startPauseReserveOnWifi() { this.pauseReserveOnWifi = true; }
    public boolean statusInPause() { return status == com.ss.android.socialbase.downloader.constants.DownloadStatus.PAUSED; }
    public void stopPauseReserveOnWifi() { this.pauseReserveOnWifi = false; }
    public android.content.ContentValues toContentValues() { return null; }
    public void updateRealDownloadTime(boolean a0) { long now = System.currentTimeMillis(); if (realStartTime > 0) realDownloadTime += now - realStartTime; realStartTime = now; }
    public void updateRealStartDownloadTime() { this.realStartTime = System.currentTimeMillis(); }
    public void updateSpData() { }
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(savePath);
        dest.writeInt(status);
        dest.writeLong(curBytes);
        dest.writeLong(totalBytes);
    }
    /** Builds a record from the values the download is started with. */
    public static class Builder {
        private final DownloadInfo info = new DownloadInfo();

        public Builder(java.lang.String url) {
            info.url = url;
        }

        public Builder name(java.lang.String name) { info.name = name; return this; }
        public Builder savePath(java.lang.String savePath) { info.savePath = savePath; return this; }

        public DownloadInfo build() {
            info.id = com.ss.android.socialbase.downloader.downloader.AppContextProvider.getDownloadId(info.url, info.savePath);
            return info;
        }
    }
}
