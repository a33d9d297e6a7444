/*
 * Decides whether an ad download first shows a compliance info screen, gets the app details for
 * it, and then opens that screen or resumes the download. handleComplianceDialog looks up cached
 * ComplianceParams by model id and download id. On a hit it starts the icon load and opens the
 * screen. Otherwise it queries the host NetworkConfig in an AsyncTaskRunner chain, and parseAdInfo
 * fills CacheStore and BitmapCache from the reply. The next stage then opens the screen or calls
 * continueDownload. setActivity and takeActivity hand an Activity over through a soft reference.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.ss.android.download.api.config.NetworkConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.DownloadControllerRegistry;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.DownloadOrchestrator;
import com.ss.android.downloadlib.addownload.model.AdDownloadManager;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.addownload.model.ComplianceParams;
import com.ss.android.downloadlib.install.AsyncTaskRunner;
import com.ss.android.downloadlib.install.AsyncTaskRunner.TaskCallback;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.downloadlib.exception.ExceptionLogger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceManager {
    // Decodes an XOR-obfuscated string from the table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (xorTable[start + i] ^ key);
        }
        return new String(chars);
    }
    private static short[] xorTable = {
    };
    /**
     * takeActivity dereferences this field and then nulls it, so each take needs a setActivity
     * before it.
     */
    public SoftReference<Activity> activityRef;
    public static class InstanceHolder {
        public static ComplianceManager instance = new ComplianceManager();

        public static ComplianceManager getInstance() {
            return instance;
        }
    }

    private ComplianceManager() {
    }

    public static ComplianceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static bridge that lets callers reach the private parseAdInfo.
     */
    public static boolean parseAdInfoOn(ComplianceManager manager, long modelId, long downloadId, String info) {
        return manager.parseAdInfo(modelId, downloadId, info);
    }

    /**
     * A missing or empty nested object sends event 7 and returns false. Missing string fields
     * become empty strings through optString. The params are cached before the icon load starts,
     * under param.getKey().
     */
    private boolean parseAdInfo(long modelId, long downloadId, String info) {
        try {
            JSONObject json = new JSONObject(info).optJSONObject(decodeString(0, 7, 7021));
            if (json == null || json.length() == 0) {
                ComplianceLogger.sendEventById(7, downloadId);
                return false;
            }

            final ComplianceParams param = new ComplianceParams();
            param.modelId = modelId;
            param.downloadId = downloadId;
            param.iconUrl = json.optString(decodeString(7, 15, 8036));
            param.appName = json.optString(decodeString(15, 23, 8773));
            param.versionName = json.optString(decodeString(23, 35, 9524));
            param.description = json.optString(decodeString(35, 47, 6091));
            param.developerName = json.optString(decodeString(47, 61, 9469));
            param.privacyPolicyUrl = json.optString(decodeString(61, 71, 4363));
            JSONArray jsonArr = json.optJSONArray(decodeString(71, 82, 1217));
            if (jsonArr != null) {
                for (int i = 0; i < jsonArr.length(); i++) {
                    // Any element that is not a JSONObject throws ClassCastException. That is
                    // caught below, so the whole parse returns false and nothing is stored.
                    JSONObject json1 = (JSONObject) jsonArr.get(i);
                    String key = json1.optString(decodeString(82, 97, 5116));
                    String value = json1.optString(decodeString(97, 112, 7104));
                    param.permissions.add(new Pair<>(key, value));
                }
            }

            CacheStore.getInstance().put(param);
            BitmapCache.getInstance().loadBitmap(param.getKey(), downloadId, param.iconUrl);
            return true;
        } catch (Exception e) {
            // An exception after the CacheStore.put, such as one raised from loadBitmap, still
            // returns false even though the params were stored.
            ExceptionLogger.getInstance().reportException(e, decodeString(112, 147, 1500));
            ComplianceLogger.sendEventById(7, downloadId);
        }
        return false;
    }

    public void openDelegateActivity(long complianceId) {
        TTDelegateActivity.prepareComplianceFlag(complianceId);
    }

    public void setActivity(Activity activity) {
        activityRef = new SoftReference<>(activity);
    }

    /**
     * Returns true only when all of these hold: the model is an ad, a global switch in
     * DownloadGlobals' extra JSON is non-zero, the deep link has a non-empty web URL, and that URL
     * does not fully match the configured pattern or its built-in default. matches() needs the
     * whole URL to match, not just a part. The pattern is compiled on every call.
     */
    public boolean shouldInterceptUrl(DownloadModel downloadModel) {
        if (!downloadModel.isAd()) {
            return false;
        }
        if (DownloadGlobals.getExtraJson().optInt(decodeString(147, 168, 6863)) == 0) {
            return false;
        }

        String appScheme = null;

        if (downloadModel.getDeepLink() != null) {
            appScheme = downloadModel.getDeepLink().getWebUrl();
        }
        if (TextUtils.isEmpty(appScheme)) {
            return false;
        }
        Pattern schemePattern = Pattern.compile(DownloadGlobals.getExtraJson().optString(
                decodeString(168, 190, 1608), decodeString(190, 278, 1642)));
        final Matcher matcher = schemePattern.matcher(appScheme);
        return !matcher.matches();
    }

    /**
     * Returns true when the flow takes over, by opening the screen or starting the async fetch. It
     * returns false only when neither a model id nor a package name is available to build the
     * query.
     */
    public boolean handleComplianceDialog(@NonNull AdRequest adRequest) {
        long oldModelId = 0;
        if (!TextUtils.isEmpty(adRequest.model.getLogExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(adRequest.model.getLogExtra());
                oldModelId = DownloadUtils.parseLong(jsonObject, decodeString(278, 288, 685));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An unparsable log extra also lands here, because oldModelId stays 0.
            if (oldModelId <= 0) {
                ComplianceLogger.sendEvent(3, adRequest);
            }
        } else {
            ComplianceLogger.sendEvent(9, adRequest);
            ExceptionLogger.getInstance().reportError(decodeString(288, 319, 6660));
        }

        final long modelId = oldModelId;
        final long downloadId = adRequest.id;
        final ComplianceParams param = CacheStore.getInstance().get(modelId, downloadId);
        if (param != null) {
            BitmapCache.getInstance().loadBitmap(param.getKey(), downloadId, param.iconUrl);
            openDelegateActivity(param.getKey());
            ComplianceLogger.logEvent(decodeString(319, 341, 8425), adRequest);
            return true;
        }
        // The model-id part is added only for a positive id and the package part only for a
        // non-empty name. The separator is added only when both are present.
        StringBuilder builder = new StringBuilder();
        if (modelId > 0) {
            builder.append(decodeString(341, 352, 4650)).append(modelId);
        }
        if (!TextUtils.isEmpty(adRequest.model.getPackageName())) {
            if (builder.length() > 0) {
                builder.append(decodeString(352, 353, 1014));
            }
            builder.append(decodeString(353, 366, 5399))
                    .append(adRequest.model.getPackageName());
        }
        if (builder.length() <= 0) {
            ComplianceLogger.sendEvent(6, adRequest);
            return false;
        }
        String url = decodeString(366, 421, 7078) + builder.toString();

        final long capturedModelId = modelId;
        final long capturedDownloadId = downloadId;
        AsyncTaskRunner.create(new TaskCallback<String, Boolean>() {
                    // Decodes an XOR-obfuscated string from the table.
                    private String decodeString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(chars);
                    }
                    private short[] encodedChars = {
                        2005, 2007, 1990,
                    };
            @Override
            public Boolean apply(String url) {
                // A one-element array lets the consumer write back from the anonymous class. apply
                // returns result[0] as soon as execute returns, so a reply delivered after that is
                // still parsed but counted as false here.
                final boolean[] result = { false };
                Map<String, Object> headers = new HashMap<>();
                NetworkConfig networkConfig = DownloadGlobals.getNetworkConfig();

                    Consumer<String> consumer = new Consumer<String>() {
                            @Override
                            public void accept(String content) {
                                result[0] = parseAdInfo(capturedModelId, capturedDownloadId, content);
                            }
                        };
                    networkConfig.execute(decodeString(0, 3, 1938), url, headers, consumer);
                return result[0];
            }
        }, url).then(new TaskCallback<Boolean, Object>() {
                    // Decodes an XOR-obfuscated string from the table.
                    private String decodeString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encodedChars[start + i] ^ key);
                        }
                        return new String(chars);
                    }
                    private short[] encodedChars = {
                    };
                    @Override
                    public Object apply(Boolean result) {
                // On true the screen is opened with a key rebuilt from the captured ids. On false
                // the download resumes as if no compliance screen were needed.
                if (result) {
                    openDelegateActivity(ComplianceParams.makeKey(capturedModelId, capturedDownloadId));
                    ComplianceLogger.logEventWithoutExtra(decodeString(0, 22, 8115), capturedDownloadId);
                } else {
                    continueDownload(capturedDownloadId);
                }
                return null;
            }
        }).start();
        return true;
    }

    /**
     * Returns null when the referenced Activity has been collected. The field is cleared, so a
     * second call without setActivity in between fails.
     */
    public Activity takeActivity() {
        Activity activity = activityRef.get();
        activityRef = null;
        return activity;
    }

    /**
     * The controller is found by the request's download URL. When none is registered, event 11 is
     * sent and a warning is reported instead of starting the download.
     */
    public void continueDownload(long downloadId) {
        DownloadOrchestrator controller = DownloadControllerRegistry.getInstance().findByUrl(
                AdDownloadManager.getInstance().getRequest(downloadId).model.getDownloadUrl());
        if (controller != null) {
            controller.startDownload(true, true);
        } else {
            ComplianceLogger.sendEventById(11, downloadId);
            ExceptionLogger.getInstance().reportWarning(decodeString(421, 447, 8147));
        }
    }
}
