/* Stand-in for the download SDK's DownloadEventConfig (not in the tree): the tags events of one
 * download are sent with. */
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
    void setDownloadScene(int scene);
    int getDownloadScene();
    String getClickButtonTag();
    String getClickItemTag();
    String getRefer();
    boolean isEnableV3Event();
    boolean isEnableClickEvent();
    String getClickLabel();
    String getClickStartLabel();
    String getClickPauseLabel();
    String getClickContinueLabel();
    String getClickInstallLabel();
    String getClickOpenLabel();
    String getStorageDenyLabel();
    void setRefer(String refer);
}
