/*
 * Stand-in for the download library's request store (not in the tree): the model, event config and
 * controller of each ad download by id, and the ad download records, which it hands on to
 * ModelManager (kept there in memory and in the app's preferences).
 */
package com.ss.android.downloadlib.addownload.model;

import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdDownloadManager {
    private static final AdDownloadManager INSTANCE = new AdDownloadManager();

    private final Map<Long, DownloadModel> models = new ConcurrentHashMap<>();
    private final Map<Long, DownloadEventConfig> configs = new ConcurrentHashMap<>();
    private final Map<Long, DownloadController> controllers = new ConcurrentHashMap<>();

    public static AdDownloadManager getInstance() {
        return INSTANCE;
    }

    public void addModel(DownloadModel model) {
        if (model != null) {
            models.put(model.getId(), model);
        }
    }

    public void addConfig(long id, DownloadEventConfig config) {
        if (config != null) {
            configs.put(id, config);
        }
    }

    public void addController(long id, DownloadController controller) {
        if (controller != null) {
            controllers.put(id, controller);
        }
    }

    public DownloadModel getModel(long id) {
        return models.get(id);
    }

    public DownloadEventConfig getConfig(long id) {
        return configs.get(id);
    }

    public DownloadController getController(long id) {
        return controllers.get(id);
    }

    /** The request of an id: what is held for it, its model taken from its record when none is held. */
    public AdRequest getRequest(long id) {
        AdRequest request = new AdRequest();
        request.id = id;
        request.model = getModel(id);
        request.eventConfig = getConfig(id);
        request.controller = getController(id);
        AdDownloadInfo info = getAdInfo(id);
        if (info != null) {
            if (request.model == null) {
                request.model = info.getModel();
            }
            if (request.eventConfig == null) {
                request.eventConfig = info.getEventConfig();
            }
            if (request.controller == null) {
                request.controller = info.getController();
            }
        }
        return request;
    }

    public void release(long id) {
        models.remove(id);
        configs.remove(id);
        controllers.remove(id);
    }

    public void addInfo(AdDownloadInfo info) {
        ModelManager.getInstance().addModel(info);
    }

    public AdDownloadInfo getAdInfo(long id) {
        return ModelManager.getInstance().getModel(id);
    }

    public AdDownloadInfo getAdInfo(DownloadInfo downloadInfo) {
        return ModelManager.getInstance().getAdInfo(downloadInfo);
    }

    public AdDownloadInfo getByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (AdDownloadInfo info : ModelManager.getInstance().getModels().values()) {
            if (url.equals(info.getDownloadUrl())) {
                return info;
            }
        }
        return null;
    }
}
