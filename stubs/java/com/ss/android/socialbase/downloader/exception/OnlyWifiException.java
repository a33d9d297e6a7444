/* Stand-in for the download SDK's OnlyWifiException (com.ss.android.socialbase.downloader.exception, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.exception;

public class OnlyWifiException extends com.ss.android.socialbase.downloader.exception.BaseException {
}
