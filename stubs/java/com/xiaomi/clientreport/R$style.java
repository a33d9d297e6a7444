// Stand-in for okio's Util.checkOffsetAndCount, called com.xiaomi.clientreport.R$style.a by the
// copied sinks: throws ArrayIndexOutOfBoundsException unless offset and count lie within size. The
// served okhttp's Util does the check.
package com.xiaomi.clientreport;

import okhttp3.internal.Util;

public final class R$style {

    private R$style() {
    }

    public static void a(long size, long offset, long byteCount) {
        Util.checkOffsetAndCount(size, offset, byteCount);
    }
}
