/* Stand-in for the download SDK's config string helper (not in the tree): the value, or the fallback when it is empty. */
package com.ss.android.socialbase.appdownloader.detect;

import android.text.TextUtils;

public class StringResolver {
    public static String resolve(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
