/*
 * Stand-in for the download library's request holder (not in the tree): one ad download request,
 * its id with the model, event config and controller the caller handed in.
 */
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.model.AdModel;

import org.json.JSONObject;

import java.util.List;

public class AdRequest implements AdModel {
    public long id;
    public DownloadModel model;
    public DownloadEventConfig eventConfig;
    public DownloadController controller;

    public AdRequest() {
    }

    public AdRequest(long id, DownloadModel model, DownloadEventConfig eventConfig, DownloadController controller) {
        this.id = id;
        this.model = model;
        this.eventConfig = eventConfig;
        this.controller = controller;
    }

    /** A request without its id, model, event config or controller cannot be handled. */
    public boolean isInvalid() {
        return id == 0 || model == null || eventConfig == null || controller == null;
    }

    public boolean isValid() {
        return !isInvalid();
    }

    public String getUrl() {
        return model == null ? null : model.getDownloadUrl();
    }

    @Override
    public String getPackageName() {
        return model == null ? null : model.getPackageName();
    }

    public int getModelType() {
        return model == null ? 0 : model.getModelType();
    }

    /** How the app is opened: the controller's link mode. */
    @Override
    public int getOpenType() {
        return controller == null ? 0 : controller.getLinkMode();
    }

    @Override
    public String getDownloadUrl() {
        return getUrl();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isAd() {
        return model != null && model.isAd();
    }

    @Override
    public String getLogExtra() {
        return model == null ? null : model.getLogExtra();
    }

    @Override
    public String getOpenUrl() {
        return model == null || model.getDeepLink() == null ? null : model.getDeepLink().getOpenUrl();
    }

    @Override
    public JSONObject getExtra() {
        return model == null ? null : model.getExtra();
    }

    /** A request not yet downloaded is at the start of the funnel. */
    @Override
    public int getFunnelType() {
        return 1;
    }

    @Override
    public String getRefer() {
        return eventConfig == null ? null : eventConfig.getRefer();
    }

    @Override
    public String getClickButtonTag() {
        return eventConfig == null ? null : eventConfig.getClickButtonTag();
    }

    @Override
    public long getExtraValue() {
        return model == null ? 0 : model.getExtraValue();
    }

    @Override
    public JSONObject getExtraEventObject() {
        return null;
    }

    @Override
    public boolean isEnableV3Event() {
        return eventConfig != null && eventConfig.isEnableV3Event();
    }

    @Override
    public List<String> getTrackUrls() {
        return null;
    }

    @Override
    public Object getExtraObject() {
        return null;
    }

    @Override
    public JSONObject getParamsJson() {
        return null;
    }

    @Override
    public boolean isEnableNewActivity() {
        return controller != null && controller.enableNewActivity();
    }

    @Override
    public JSONObject getDownloadSettings() {
        return null;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int getCallScene() {
        return eventConfig == null ? 0 : eventConfig.getDownloadScene();
    }

    @Override
    public DownloadModel getModel() {
        return model;
    }

    @Override
    public DownloadEventConfig getEventConfig() {
        return eventConfig;
    }

    @Override
    public DownloadController getController() {
        return controller;
    }

    @Override
    public String getTag() {
        return eventConfig == null ? null : eventConfig.getClickItemTag();
    }

    @Override
    public String getAppName() {
        return model == null ? null : model.getName();
    }

    /** A request has shown no tip yet. */
    @Override
    public boolean isTipAllowed() {
        return true;
    }
}
