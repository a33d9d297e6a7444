/*
 * Stand-in for the download library's open check result (not in the tree): which way an open or
 * market jump went (its type), a status code when it failed, and a short message.
 */
package com.ss.android.downloadlib.addownload.model;

public class DownloadPreCheckResult {
    private final int type;
    private final int statusCode;
    private final String message;

    public DownloadPreCheckResult(int type) {
        this(type, 0, null);
    }

    public DownloadPreCheckResult(int type, int statusCode, String message) {
        this.type = type;
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
