/*
 * Stand-in for the download library's delayed-start records (not in the tree): ads whose download
 * start was put off, by ad id, with the package and when it was put off; found again for an ad
 * by its package (with its list position while its app is not installed).
 */
package com.ss.android.downloadlib.addownload.model;

import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.downloadad.api.model.AdDownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class AdDelayedDataStore {
    private static final AdDelayedDataStore INSTANCE = new AdDelayedDataStore();

    public static class DelayedRecord {
        public long adId;
        public String packageName;
        public long delayedAt;
        public boolean installed;
    }

    private final List<DelayedRecord> records = new ArrayList<>();

    public static AdDelayedDataStore getInstance() {
        return INSTANCE;
    }

    /** The record of an ad's package whose app is not installed, with its position in the list. */
    public synchronized Pair<DelayedRecord, Integer> findRecordWithStatus(AdDownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPackageName())) {
            return null;
        }
        for (int i = 0; i < records.size(); i++) {
            DelayedRecord record = records.get(i);
            if (!record.installed && info.getPackageName().equals(record.packageName)) {
                return new Pair<>(record, i);
            }
        }
        return null;
    }

    public synchronized DelayedRecord findRecord(AdDownloadInfo info) {
        if (info == null) {
            return null;
        }
        for (DelayedRecord record : records) {
            if (record.adId == info.getId() || (!TextUtils.isEmpty(record.packageName) && record.packageName.equals(info.getPackageName()))) {
                return record;
            }
        }
        return null;
    }

    public synchronized void removeRecord(long adId) {
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).adId == adId) {
                records.remove(i);
            }
        }
    }

    public synchronized void onPackageInstalled(String packageName) {
        for (DelayedRecord record : records) {
            if (packageName != null && packageName.equals(record.packageName)) {
                record.installed = true;
            }
        }
    }
}
