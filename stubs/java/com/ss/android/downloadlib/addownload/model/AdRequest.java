/*
 * Stand-in for the download library's request holder (not in the tree): one ad download request,
 * its id with the model, event config and controller the caller handed in.
 */
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

public class AdRequest {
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

    public String getPackageName() {
        return model == null ? null : model.getPackageName();
    }

    public int getModelType() {
        return model == null ? 0 : model.getModelType();
    }

    /** How the app is opened: the controller's link mode. */
    public int getOpenType() {
        return controller == null ? 0 : controller.getLinkMode();
    }
}
