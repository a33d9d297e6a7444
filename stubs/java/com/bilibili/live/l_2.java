// Stand-in for the static helper class that the copied internals call com.bilibili.live.l_2:
// null checks, the media-store thumbnail rules and dp to pixels.
package com.bilibili.live;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

public final class l_2 {

    private l_2() {
    }

    public static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // Thumbnails are served only up to the mini-kind size, 512 x 384.
    public static boolean a(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    public static boolean a(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
