/* Stand-in for the download SDK's unchecked-path error (not in the tree): a BaseException with extra data. */
package com.ss.android.socialbase.downloader.exception;

public class DownloadRuntimeException extends BaseException {
    private String extra;

    public DownloadRuntimeException(int errorCode, String message) {
        super(errorCode, message);
    }

    public String getExtra() {
        return extra;
    }

    public DownloadRuntimeException setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getDetail() {
        return getErrorMessage() + (extra == null ? "" : " " + extra);
    }
}
