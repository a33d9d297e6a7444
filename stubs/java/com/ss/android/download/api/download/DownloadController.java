/* Stand-in for the download SDK's DownloadController (not in the tree): how a download's button and
 * dialogs behave. */
package com.ss.android.download.api.download;

public interface DownloadController {
    boolean enableShowComplianceDialog();
    boolean enableNewActivity();
    boolean isEnableBackDialog();
    int getLinkMode();
    int getDownloadMode();
    boolean isAutoDownloadOnCardShow();
    boolean enableAH();
    boolean enableAM();
    void setDownloadMode(int mode);
    void setLinkMode(int mode);
    void setEnableNewActivity(boolean enable);
    boolean isAddToDownloadManage();
}
