/*
 * Sets how many retries a download gets from the severity of its network error, with fewer retries
 * for worse errors.
 */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.RetryStrategy;
import com.ss.android.socialbase.downloader.network.NetworkErrorType;

public class RetryCountAdjuster implements RetryStrategy {
    @Override
    public int adjustRetryCount(int maxRetryCount, NetworkErrorType netErrorType) {
        // Relies on the declaration order of NetworkErrorType: SEVERE and every constant declared
        // before it get a single retry. A null type throws here. With a maximum of 5, MODERATE
        // gives 4 and any later constant gives 5.
        if (netErrorType.ordinal() <= NetworkErrorType.SEVERE.ordinal()) {
            return 1;
        }
        return netErrorType == NetworkErrorType.MODERATE ? maxRetryCount - 1 : maxRetryCount;
    }
}
