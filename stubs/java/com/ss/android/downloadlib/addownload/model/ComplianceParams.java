/*
 * Stand-in for the download library's compliance record (not in the tree): what the compliance
 * screens show for an ad download (app name, version, developer, privacy policy, permissions),
 * kept under a key made from the ad's model id, else its download id.
 */
package com.ss.android.downloadlib.addownload.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ComplianceParams {
    public long modelId;
    public long downloadId;
    public String iconUrl;
    public String appName;
    public String versionName;
    public String description;
    public String developerName;
    public String privacyPolicyUrl;
    public List<Pair<String, String>> permissions = new ArrayList<>();

    public static long makeKey(long modelId, long downloadId) {
        return modelId > 0 ? modelId : downloadId;
    }

    public long getKey() {
        return makeKey(modelId, downloadId);
    }
}
