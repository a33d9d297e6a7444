/* Stand-in for the download SDK's ReserveWifiException (com.ss.android.socialbase.downloader.exception, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.exception;

public class ReserveWifiException extends com.ss.android.socialbase.downloader.exception.BaseException {
}
