/*
 * Stand-in for the download library's download dispatcher (not in the tree): one of the tree's
 * DownloadOrchestrators per download url, made when a button binds its listener or a request is
 * registered; clicks (download with an action), install and failure news go to the orchestrator of
 * their url. Stays out of the build until DownloadOrchestrator compiles.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadlib.addownload.DownloadOrchestrator;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadControllerRegistry {
    private static final DownloadControllerRegistry INSTANCE = new DownloadControllerRegistry();

    private final Map<String, DownloadOrchestrator> orchestrators = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadControllerRegistry getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public DownloadOrchestrator findByUrl(String url) {
        return TextUtils.isEmpty(url) ? null : orchestrators.get(url);
    }

    private DownloadOrchestrator obtain(String url) {
        DownloadOrchestrator orchestrator = orchestrators.get(url);
        if (orchestrator == null) {
            orchestrator = new DownloadOrchestrator();
            orchestrators.put(url, orchestrator);
        }
        return orchestrator;
    }

    /** A download button shows this model: its listener is told the download's state from now on. */
    public void bindStatusListener(Context context, int id, DownloadStatusChangeListener listener, DownloadModel model) {
        if (model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            return;
        }
        obtain(model.getDownloadUrl()).withContext(context).withListener(id, listener).withModel(model).start();
    }

    public void register(DownloadModel model, DownloadController controller, DownloadEventConfig eventConfig) {
        if (model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            return;
        }
        obtain(model.getDownloadUrl()).withModel(model).withController(controller).withEventConfig(eventConfig);
    }

    /** A click on the button of a bound url: the orchestrator performs the action. */
    public void download(String url, long id, int action, DownloadEventConfig eventConfig, DownloadController controller) {
        DownloadOrchestrator orchestrator = findByUrl(url);
        if (orchestrator == null) {
            return;
        }
        orchestrator.setModelId(id);
        orchestrator.withEventConfig(eventConfig).withController(controller).performAction(action);
    }

    public void handleDownloadInfo(DownloadInfo info) {
        DownloadOrchestrator orchestrator = info == null ? null : findByUrl(info.getUrl());
        if (orchestrator != null) {
            DownloadOrchestrator.setDownloadInfo(orchestrator, info);
        }
    }

    public void bindPackage(DownloadInfo info, String packageName) {
        handleDownloadInfo(info);
    }

    public void notifyDownloadFailed(DownloadInfo info, BaseException e, String message) {
        handleDownloadInfo(info);
    }

    /** An app was installed: the orchestrator of its download, or of any model with its package, shows it. */
    public void onPackageInstalled(DownloadInfo info, String packageName) {
        for (DownloadOrchestrator orchestrator : orchestrators.values()) {
            DownloadModel model = DownloadOrchestrator.getModel(orchestrator);
            boolean sameUrl = info != null && model != null && TextUtils.equals(info.getUrl(), model.getDownloadUrl());
            boolean samePackage = model != null && !TextUtils.isEmpty(packageName) && packageName.equals(model.getPackageName());
            if (sameUrl || samePackage) {
                orchestrator.notifyInstalled();
            }
        }
    }
}
