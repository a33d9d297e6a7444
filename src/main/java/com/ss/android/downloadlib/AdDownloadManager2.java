/*
 * Decides whether a download URI is handled here, builds an optional confirmation dialog, and
 * starts ad downloads through a shared DownloadControllerRegistry. Models, event configs and
 * controllers are stored by download id in the addownload.model AdDownloadManager singleton.
 * interceptUri writes them there, and startDownload, attachListener and isDownloading read them
 * back. The public entry points shouldInterceptUri and createDialog run their work inside
 * ActionExecutor.execute. Missing configs and controllers are filled in by
 * createDefaultEventConfig and createController, and every label or event string is produced at
 * call time by decode over TABLE.
 */
package com.ss.android.downloadlib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.download.api.download.SimpleDownloadController;
import com.ss.android.download.api.download.SimpleDownloadEventConfig;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.dialog.DialogBuilder;
import com.ss.android.download.api.model.dialog.DialogCallback;
import com.ss.android.download.api.utils.UriHelper;
import com.ss.android.downloadad.api.AdDownloadApi;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.event.DownloadActionHandler;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.compliance.ComplianceManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.addownload.model.DownloadPreCheckResult;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.exception.ActionExecutor;
import com.ss.android.downloadlib.install.DownloadStatusChecker;
import com.ss.android.downloadlib.install.EventLogger;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import org.json.JSONObject;

/**
 * Implements AdDownloadApi as a lazily created shared instance; its downloader field is the single
 * registry that every download and listener-binding call in this class goes through.
 */
public class AdDownloadManager2 implements AdDownloadApi {

    /**
     * Used as the log tag for the message that buildDialog writes before it shows a confirmation
     * dialog.
     */
    public static String TAG = "b";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile AdDownloadManager2 instance;
    /**
     * Captured once when the instance is built; download and bindStatusListener calls in this
     * class all go through it.
     */
    public DownloadControllerRegistry downloader = DownloadControllerRegistry.getInstance();

    /**
     * Double-checked locking: the outer null check skips the lock after creation, and the inner
     * check stops two threads that both saw null from creating two instances.
     */
    public static AdDownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (AdDownloadManager2.class) {
                if (instance == null) {
                    instance = new AdDownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * The default controller is the non-link variant, so it carries download mode 0.
     */
    public static DownloadController createDefaultController() {

        return createController(false);
    }

    /**
     * Builds a new config on each call, so callers that later call setDownloadScene on the result
     * change only their own copy; it uses scene 1, click events off, no-charge click events on and
     * V3 events off.
     */
    public static DownloadEventConfig createDefaultEventConfig() {

        AdDownloadEventConfig.Builder builder = new AdDownloadEventConfig.Builder();
        // Decoded once and reused for both the button tag and the item tag.
        String defaultLablel = decode(112, 141, 1302);
        return builder
                .setClickButtonTag(defaultLablel)
                .setClickItemTag(defaultLablel)
                .setClickStartLabel(decode(141, 159, 4613))
                .setClickPauseLabel(decode(159, 177, 1794))
                .setClickContinueLabel(decode(177, 198, 7242))
                .setClickInstallLabel(decode(198, 218, 1798))
                .setClickOpenLabel(decode(218, 235, 883))
                .setStorageDenyLabel(decode(235, 254, 3347))
                .setDownloadScene(1)
                .setIsEnableClickEvent(false)
                .setIsEnableNoChargeClickEvent(true)
                .setIsEnableV3Event(false)
                .build();
    }

    /**
     * Every field is fixed except the download mode: true gives mode 2 and false gives mode 0. For
     * example, interceptUri calls this with true when a model URL matches the decoded prefix,
     * which yields mode 2.
     */
    public static DownloadController createController(boolean linkMode) {

        AdDownloadController.Builder controllerBuilder = new AdDownloadController.Builder()
                .setLinkMode(0)
                .setIsEnableBackDialog(true)
                .setIsEnableMultipleDownload(false)
                .setShouldUseNewWebView(false);

        if (linkMode) {
            controllerBuilder.setDownloadMode(2);

        } else {
            controllerBuilder.setDownloadMode(0);
        }
        return controllerBuilder.build();
    }

    /**
     * Returns true when the URI is consumed here and false when the caller should handle it.
     * Requests that carry a model are registered by id before the deep-link and pre-check branches
     * run, so they stay registered even when false is returned.
     */
    private boolean interceptUri(final Context context, final Uri uri,
                                 final DownloadModel model,
                                 final DownloadEventConfig config,
                                 final DownloadController controller) {

        /*
         * 判断是否为下载uri，不是则放行
         */
        if (!UriHelper.isDownloadUri(uri)) {
            // URIs that are not download URIs pass through untouched.
            return false;
        }
        JSONObject extraJson = DownloadGlobals.getExtraJson();

        // A global extra-JSON switch set to 1 turns interception off. optInt returns 0 for a
        // missing key, so an absent key keeps interception on.
        if (extraJson.optInt(decode(0, 14, 3548)) == 1) {
            return false;
        }
        // Falls back to the global context when the caller passes null.
        Context checkContext = (context != null) ? context : DownloadGlobals.getContext();
        String packageName = UriHelper.getPackageName(uri);

        /*
         * 如果model为空，只根据packageName的检查结果决定是否拦截
         */
        if (model == null) {
            // Without a model nothing is registered, and the result depends only on whether the
            // pre-check for the package name reports type 5.
            DownloadPreCheckResult preCheckResult = DownloadStatusChecker.checkDownloadStatus(checkContext, packageName);
            return preCheckResult.getType() == 5;
        }
        /*
         * 设置packageName
         */
        boolean isPackagesEmpty = TextUtils.isEmpty(packageName);
        // The package name from the URI overrides the model's only when it is non-empty and the
        // model is an AdDownloadModel.
        if (!isPackagesEmpty && model instanceof AdDownloadModel) {
            ((AdDownloadModel) model).setPackageName(packageName);
        }
        DownloadController downloadController;
        // A controller supplied by the caller is reused as is but forced to mode 2, which changes
        // the caller's own object.
        if (controller != null) {
            downloadController = controller;
            downloadController.setDownloadMode(2);
        } else {
            // An AdDownloadModel with no URL takes the URI string as its download URL and gets a
            // link-mode controller; otherwise the model's existing URL picks the controller below.
            if (model instanceof AdDownloadModel && TextUtils.isEmpty(model.getDownloadUrl())) {
                ((AdDownloadModel) model).setDownloadUrl(uri.toString());
                downloadController = createController(true);
            } else {

                // URLs starting with the decoded prefix get a mode-2 controller, and all others
                // get the default mode-0 controller.
                if (model.getDownloadUrl().startsWith(decode(14, 20, 8718))) {
                    downloadController = createController(true);
                } else {
                    downloadController = createDefaultController();
                }
            }
        }
        // createDefaultEventConfig() is evaluated eagerly as an argument, so a default config is
        // built even when config is non-null.
        AdRequest hookRequest = new AdRequest(model.getId(), model,
                DownloadUtils.firstNonNull(config, createDefaultEventConfig()),
                downloadController);
        // Stores the model, config and controller under the request id; startDownload,
        // attachListener and isDownloading look them up there later.
        com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().addModel(hookRequest.model);
        com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().addConfig(hookRequest.id, hookRequest.eventConfig);
        com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().addController(hookRequest.id, hookRequest.controller);

        /*
         * deeplink 且开关打开时，交给 deeplink 处理
         */
        if (DownloadUtils.isDeepLink(model)
                && DownloadSettings.getInstance().getInt(decode(20, 32, 228)) == 1
                && DownloadActionHandler.handleDeepLink(hookRequest)) {
            // The deep-link path is taken only when the model is a deep link, the setting equals 1
            // and the handler reports success; if any of these fails, control falls through to the
            // normal pre-check.
            return true;
        }
        // The payload holds the URI string and a flag of 1; it is sent with the first event and
        // reused, with a status code added, for the not-passed event.
        JSONObject extraObj = new JSONObject();
        String downloadUriStr = uri.toString();
        DownloadUtils.putJson(extraObj, decode(32, 42, 7943), downloadUriStr);
        DownloadUtils.putJson(extraObj, decode(42, 56, 2238), 1);

        // Sent before the pre-check, so every model-bearing download URI that reaches this point
        // logs it whatever the outcome.
        AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(56, 73, 5404), extraObj, hookRequest);
        DownloadPreCheckResult preCheckResult = DownloadStatusChecker.checkDownloadStatus(checkContext, hookRequest, packageName);
        // The pre-check message is joined with a fixed suffix; the result is used only in the
        // type-5 start log.
        String logExtra = DownloadUtils.joinStrings(preCheckResult.getMessage(), decode(73, 84, 4643));
        // Type 5 logs the start and consumes the URI. Type 6 adds the status code, logs a
        // not-passed event and returns false so the caller proceeds.
        if (preCheckResult.getType() == 5) {
            DownloadActionHandler.logDownloadStart(logExtra, extraObj, hookRequest, true);
            return true;
        } else if (preCheckResult.getType() == 6) {
            int downloadNotPassCode = preCheckResult.getStatusCode();
            DownloadUtils.putJson(extraObj, decode(84, 94, 2860), downloadNotPassCode);
            AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(94, 112, 4185), extraObj, hookRequest);
            return false;
        }
        // Any other pre-check type still consumes the URI, without logging a start.
        return true;
    }

    /**
     * Interface form, which passes bindListener as false, so an id that is already registered
     * restarts through startDownload with stored configs and ignores the config and controller
     * passed here.
     */
    @Override
    public Dialog createDialog(final Context context, final String from, final boolean hasReport, @NonNull final DownloadModel model,
                               final DownloadEventConfig config,
                               final DownloadController controller,
                               final DownloadStatusChangeListener listener,
                               final int retryCount) {

        return createDialog(context, from, hasReport, model, config, controller, listener, retryCount, false);
    }

    public Dialog createDialog(final Context context, final String from, final boolean hasReport, @NonNull final DownloadModel model,
                               final DownloadEventConfig config,
                               final DownloadController controller,
                               final DownloadStatusChangeListener listener, final int retryCount, final boolean bindListener) {

        // Runs buildDialog inside ActionExecutor.execute. The dialog returned is null whenever the
        // download starts directly or the inputs are unusable.
        return ActionExecutor.execute(new ActionExecutor.Action<Dialog>() {
            @Override
            public Dialog getResult() {
                return buildDialog(context, from, hasReport, model, config, controller, listener, retryCount, bindListener);
            }
        });
    }

    /**
     * Uses the registered model first and otherwise derives one from the stored ad info; it
     * returns silently when neither exists for the id.
     */
    public void startDownload(long downloadId) {
        DownloadModel downloadModel = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getModel(downloadId);
        AdDownloadInfo adDownloadInfo = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getAdInfo(downloadId);
        if (downloadModel == null && adDownloadInfo != null) {
            downloadModel = adDownloadInfo.toAdDownloadModel();
        }
        if (downloadModel == null) {
            return;
        }
        DownloadEventConfig eventConfig = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getConfig(downloadId);
        DownloadController controller = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getController(downloadId);
        // Simple placeholder configs and controllers count as absent, so they are replaced below.
        eventConfig = eventConfig instanceof SimpleDownloadEventConfig ? null : eventConfig;
        controller = controller instanceof SimpleDownloadController ? null : controller;
        // Without ad info, global defaults fill the gaps. With ad info, the config is built from
        // its button tag, refer and V3 flag, and the controller comes from the info.
        if (adDownloadInfo == null) {
            eventConfig = eventConfig != null ? eventConfig : createDefaultEventConfig();
            controller = controller != null ? controller : createDefaultController();
        } else {
            eventConfig = eventConfig != null ? eventConfig : new AdDownloadEventConfig.Builder()
                    .setClickButtonTag(adDownloadInfo.getClickButtonTag())
                    .setRefer(adDownloadInfo.getRefer())
                    .setIsEnableV3Event(adDownloadInfo.isEnableV3Event())
                    .setIsEnableClickEvent(false)
                    .setClickStartLabel(decode(254, 272, 4416))
                    .setClickPauseLabel(decode(272, 290, 3916))
                    .setClickContinueLabel(decode(290, 311, 6818))
                    .setClickInstallLabel(decode(311, 331, 7622))
                    .setStorageDenyLabel(decode(331, 350, 9054))
                    .build();
            controller = controller != null ? controller : adDownloadInfo.toAdDownloadController();
        }
        // Forces scene 1 on whichever config is used, including one read from the registry, so the
        // stored object changes too.
        eventConfig.setDownloadScene(1);
        downloader.download(downloadModel.getDownloadUrl(), downloadId, 2,
                eventConfig, controller);
    }

    /**
     * Uses the caller's config and controller only when both are real. If either is null or a
     * Simple placeholder, it delegates to startDownload, which reads both from the registry; for
     * example, a real config with a null controller ends up using the stored or default config,
     * not the one passed.
     */
    public void startDownloadWithConfig(long downloadId, DownloadEventConfig eventConfig, DownloadController controller) {
        DownloadModel downloadModel = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getModel(downloadId);
        AdDownloadInfo adDownloadInfo = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getAdInfo(downloadId);
        if (downloadModel == null && adDownloadInfo != null) {
            downloadModel = adDownloadInfo.toAdDownloadModel();
        }
        // Unknown ids are ignored without error, as in startDownload.
        if (downloadModel == null) {
            return;
        }
        eventConfig = eventConfig instanceof SimpleDownloadEventConfig ? null : eventConfig;
        controller = controller instanceof SimpleDownloadController ? null : controller;
        if (eventConfig == null || controller == null) {
            startDownload(downloadId);
        } else {
            eventConfig.setDownloadScene(1);

            downloader.download(downloadModel.getDownloadUrl(), downloadId, 2,
                    eventConfig, controller);
        }
    }

    /**
     * Prefers the stored ad info and binds against a model derived from it, then falls back to the
     * registered model. Returns true only when a listener was bound and false when the id is
     * unknown.
     */
    @Override
    public boolean attachListener(Context context, long downloadId, String from, DownloadStatusChangeListener listener,
                                  int retryCount) {
        DownloadModel downloadModel;
        AdDownloadInfo currentDownloadInfo = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getAdInfo(downloadId);
        if (currentDownloadInfo != null) {
            downloadModel = currentDownloadInfo.toAdDownloadModel();
            downloader.bindStatusListener(context, retryCount, listener, downloadModel);
            return true;
        } else {
            downloadModel = com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getModel(downloadId);
        }
        if (downloadModel != null) {
            downloader.bindStatusListener(context, retryCount, listener, downloadModel);
            return true;
        }
        return false;
    }

    /**
     * Runs interceptUri through ActionExecutor and unboxes the Boolean it returns.
     */
    @Override
    public boolean shouldInterceptUri(final Context context, final Uri uri,
                                      final DownloadModel model,
                                      final DownloadEventConfig config,
                                      final DownloadController controller) {

        return ActionExecutor.execute(new ActionExecutor.Action<Boolean>() {
            @Override
            public Boolean getResult() {
                return interceptUri(context, uri, model, config, controller);
            }
        }).booleanValue();
    }

    /**
     * An already-registered id restarts the download and shows no dialog. A null context or an
     * empty URL returns null. Otherwise it binds the listener and then either downloads directly
     * or returns a confirmation dialog.
     */
    public Dialog buildDialog(final Context context, final String from, final boolean hasReport, final DownloadModel model,
                              final DownloadEventConfig config,
                              final DownloadController downloadController,
                              final DownloadStatusChangeListener listener,
                              final int retryCount,
                              final boolean bindListener) {

        // isDownloading checks only whether the id is present in the registry, so any id that
        // interceptUri or another caller stored skips the dialog.
        if (isDownloading(model.getId())) {
            if (bindListener) {
                AdDownloadManager2.this.startDownloadWithConfig(model.getId(), config, downloadController);
            } else {
                AdDownloadManager2.this.startDownload(model.getId());
            }
            return null;
        }

        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(model.getDownloadUrl())) {
            return null;
        }

        // Bound before the branch, so the listener is already attached both for a direct download
        // and for a download started by a later positive click.
        downloader.bindStatusListener(context, retryCount, listener, model);

        // Declared final so the anonymous dialog callback can capture these resolved values.
        final DownloadEventConfig eventConfig = DownloadUtils.firstNonNull(config, createDefaultEventConfig());
        final DownloadController controller = DownloadUtils.firstNonNull(downloadController, createDefaultController());
        eventConfig.setDownloadScene(1);
        // Uses the non-short-circuit |, so the switch lookup always runs. For example, a missing
        // switch (0) with hasReport false gives false, and hasReport true gives true whatever the
        // switch says.
        boolean isEnable = DownloadGlobals.getExtraJson().optInt(decode(350, 367, 5493), 0) == 1 | hasReport;
        boolean downloadDirectly;
        // When the controller disables the compliance dialog, only isEnable decides; otherwise
        // ComplianceManager can also force a direct download.
        if (!controller.enableShowComplianceDialog()) {
            downloadDirectly = isEnable;
        } else {
            downloadDirectly = ComplianceManager.getInstance().shouldInterceptUrl(model) || isEnable;

        }

        // A direct download returns null, the same value returned for invalid input, so callers
        // cannot tell the two apart by the result.
        if (downloadDirectly) {
            downloader.download(model.getDownloadUrl(), model.getId(),
                    2, eventConfig, controller);
            return null;
        }

        // Logs the decoded message with the download URL appended.
        EventLogger.log(TAG, decode(367, 404, 1993) + model.getDownloadUrl(), null);
        // The dialog is created by the global download config, with the model name as title; each
        // button outcome logs its own event.
        Dialog dialog = DownloadGlobals.getDownloadConfig().createDialog(new DialogBuilder(context).setTitle(model.getName())
                .setMessage(decode(404, 414, 9961)).setPositiveText(decode(414, 416, 436)).setNegativeText(decode(416, 418, 1105))
                .setCallback(new DialogCallback() {
                    // Holds the callback's event names, decoded on each click through
                    // decodeCallback.
                    private short[] CALLBACK_TABLE = {2074, 2071, 2072, 2066, 2079, 2072, 2065, 2089, 2066, 2073, 2049, 2072,
                            2074, 2073, 2071, 2066, 2089, 2066, 2079, 2071, 2074, 2073, 2065, 2089, 2069, 2073, 2072, 2064,
                            2079, 2052, 2075, 8411, 8406, 8409, 8403, 8414, 8409, 8400, 8424, 8403, 8408, 8384, 8409, 8411,
                            8408, 8406, 8403, 8424, 8403, 8414, 8406, 8411, 8408, 8400, 8424, 8404, 8406, 8409, 8404, 8402,
                            8411, 4214, 4219, 4212, 4222, 4211, 4212, 4221, 4165, 4222, 4213, 4205, 4212, 4214, 4213, 4219,
                            4222, 4165, 4222, 4211, 4219, 4214, 4213, 4221, 4165, 4217, 4219, 4212, 4217, 4223, 4214};

                    // 解码 CALLBACK_TABLE 中 [start, end) 段
                    private String decodeCallback(int start, int end, int key) {
                        // XORs each short in [start, end) with the key and truncates it to a char.
                        // The result has end - start characters; end below start throws
                        // NegativeArraySizeException.
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (CALLBACK_TABLE[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // A positive click starts the download with the same mode 2, config and
                        // controller as the direct path, then logs.
                        downloader.download(model.getDownloadUrl(), model.getId(),
                                2, eventConfig, controller);
                        AdEventLogger.getInstance().sendModelConfigEvent(decodeCallback(0, 31, 2166), model, eventConfig, controller);
                        // Dismisses explicitly because the dialog stays open after a button click.
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        AdEventLogger.getInstance().sendModelConfigEvent(decodeCallback(31, 61, 8375), model, eventConfig, controller);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // No dismiss here because the dialog is already being cancelled.
                        AdEventLogger.getInstance().sendModelConfigEvent(decodeCallback(61, 91, 4122), model, eventConfig, controller);
                    }
                }).setType(0).build());
        // Logged as soon as the dialog is built, before it is returned to the caller.
        AdEventLogger.getInstance().sendModelConfigEvent(decode(418, 446, 1381), model, eventConfig, controller);
        return dialog;
    }

    /**
     * True when the id appears in either the model store or the ad-info store; it does not check
     * whether a transfer is actually running.
     */
    public boolean isDownloading(long downloadId) {
        return com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getModel(downloadId) != null ||
                com.ss.android.downloadlib.addownload.model.AdDownloadManager.getInstance().getAdInfo(downloadId) != null;
    }

    /**
     * Read only by decode. The call sites use ranges that tile the table without gaps, from 0 up
     * to 446, and each range has its own key.
     */
    private static short[] TABLE = {3512, 3509, 3503, 3517, 3518, 3504, 3513, 3459, 3505, 3517, 3502, 3511, 3513, 3496,
            8803, 8815, 8828, 8805, 8811, 8826, 133, 148, 148, 187, 136, 141, 138, 143, 187, 139, 148, 144, 8042, 8038,
            8053, 8044, 8034, 8051, 8024, 8050, 8053, 8043, 2266, 2257, 2249, 2256, 2258, 2257, 2271, 2266, 2273, 2253,
            2269, 2267, 2256, 2267, 5489, 5501, 5486, 5495, 5497, 5480, 5443, 5503, 5488, 5493, 5503, 5495, 5443, 5491,
            5484, 5497, 5490, 4684, 4691, 4678, 4685, 4732, 4686, 4674, 4689, 4680, 4678, 4695, 2889, 2910, 2910, 2883,
            2910, 2931, 2895, 2883, 2888, 2889, 4148, 4152, 4139, 4146, 4156, 4141, 4102, 4150, 4137, 4156, 4151, 4102,
            4159, 4152, 4144, 4149, 4156, 4157, 1402, 1399, 1400, 1394, 1407, 1400, 1393, 1353, 1406, 1315, 1353, 1394,
            1401, 1377, 1400, 1402, 1401, 1399, 1394, 1353, 1399, 1394, 1353, 1396, 1379, 1378, 1378, 1401, 1400, 4710,
            4713, 4716, 4710, 4718, 4698, 4726, 4721, 4708, 4727, 4721, 4698, 4705, 4704, 4721, 4708, 4716, 4713, 1889,
            1902, 1899, 1889, 1897, 1885, 1906, 1891, 1911, 1905, 1895, 1885, 1894, 1895, 1910, 1891, 1899, 1902, 7209,
            7206, 7203, 7209, 7201, 7189, 7209, 7205, 7204, 7230, 7203, 7204, 7231, 7215, 7189, 7214, 7215, 7230, 7211,
            7203, 7206, 1893, 1898, 1903, 1893, 1901, 1881, 1903, 1896, 1909, 1906, 1895, 1898, 1898, 1881, 1890, 1891,
            1906, 1895, 1903, 1898, 784, 799, 794, 784, 792, 812, 796, 771, 790, 797, 812, 791, 790, 775, 786, 794, 799,
            3424, 3431, 3452, 3425, 3442, 3444, 3446, 3404, 3447, 3446, 3453, 3434, 3404, 3447, 3446, 3431, 3442, 3450,
            3455, 4387, 4396, 4393, 4387, 4395, 4383, 4403, 4404, 4385, 4402, 4404, 4383, 4388, 4389, 4404, 4385, 4393,
            4396, 3887, 3872, 3877, 3887, 3879, 3859, 3900, 3885, 3897, 3903, 3881, 3859, 3880, 3881, 3896, 3885, 3877,
            3872, 6849, 6862, 6859, 6849, 6857, 6909, 6849, 6861, 6860, 6870, 6859, 6860, 6871, 6855, 6909, 6854, 6855,
            6870, 6851, 6859, 6862, 7589, 7594, 7599, 7589, 7597, 7577, 7599, 7592, 7605, 7602, 7591, 7594, 7594, 7577,
            7586, 7587, 7602, 7591, 7599, 7594, 9005, 9002, 9009, 9004, 9023, 9017, 9019, 8961, 9018, 9019, 9008, 8999,
            8961, 9018, 9019, 9002, 9023, 9015, 9010, 5393, 5404, 5382, 5396, 5399, 5401, 5392, 5418, 5401, 5381, 5418,
            5393, 5404, 5396, 5401, 5402, 5394, 1981, 1979, 1968, 1946, 1981, 1960, 1979, 1981, 1933, 1958, 1982, 1959,
            1957, 1958, 1960, 1965, 2025, 1978, 1953, 1958, 1982, 2025, 1965, 1952, 1960, 1957, 1958, 1966, 2025, 1960,
            1977, 1977, 1927, 1960, 1956, 1964, 2035, 24199, -21171, -20632, 26850, -22124, 19853, 30845, 21441, 29438,
            -9738, 31194, -30192, 22407, 27097, 1289, 1284, 1291, 1281, 1292, 1291, 1282, 1338, 1281, 1290, 1298, 1291,
            1289, 1290, 1284, 1281, 1338, 1281, 1292, 1284, 1289, 1290, 1282, 1338, 1302, 1293, 1290, 1298};

    // 解码 TABLE 中 [start, end) 段
    private static String decode(int start, int end, int key) {
        // Works like decodeCallback but over TABLE; it builds a new String on each call without
        // caching, so each createDefaultEventConfig call decodes its labels again.
        char[] chars = new char[end - start];

        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char) (TABLE[start + index] ^ key);
        }

        return new String(chars);
    }
}
