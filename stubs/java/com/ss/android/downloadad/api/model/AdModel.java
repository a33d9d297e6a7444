/* Stand-in for the download SDK's AdModel (not in the tree): what the download library reads from an
 * ad download record (the tree's AdDownloadInfo implements it). */
package com.ss.android.downloadad.api.model;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import org.json.JSONObject;

import java.util.List;

public interface AdModel {
    String getDownloadUrl();
    long getId();
    boolean isAd();
    String getLogExtra();
    String getPackageName();
    String getOpenUrl();
    JSONObject getExtra();
    int getFunnelType();
    String getRefer();
    String getClickButtonTag();
    long getExtraValue();
    JSONObject getExtraEventObject();
    boolean isEnableV3Event();
    List<String> getTrackUrls();
    Object getExtraObject();
    JSONObject getParamsJson();
    boolean isEnableNewActivity();
    JSONObject getDownloadSettings();
    int getPosition();
    int getCallScene();
    DownloadModel getModel();
    DownloadEventConfig getEventConfig();
    DownloadController getController();
    String getTag();
    String getAppName();
    int getOpenType();
    boolean isTipAllowed();
}
