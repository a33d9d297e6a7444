/* Stand-in for the download SDK's store link helper (not in the tree): tells a store link (market scheme) and reads the package it names (its id parameter). */
package com.ss.android.download.api.utils;

import android.net.Uri;

public class UriHelper {
    public static boolean isDownloadUri(Uri uri) {
        return uri != null && "market".equalsIgnoreCase(uri.getScheme());
    }

    public static String getPackageName(Uri uri) {
        return uri == null || uri.isOpaque() ? null : uri.getQueryParameter("id");
    }
}
