/* Stand-in for the download library's compliance record store (not in the tree): the records in memory by their key. */
package com.ss.android.downloadlib.addownload.compliance;

import com.ss.android.downloadlib.addownload.model.ComplianceParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    private final Map<Long, ComplianceParams> params = new ConcurrentHashMap<>();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public void put(ComplianceParams param) {
        if (param != null) {
            params.put(param.getKey(), param);
        }
    }

    public ComplianceParams getParams(long key) {
        return params.get(key);
    }

    public ComplianceParams get(long modelId, long downloadId) {
        return getParams(ComplianceParams.makeKey(modelId, downloadId));
    }
}
