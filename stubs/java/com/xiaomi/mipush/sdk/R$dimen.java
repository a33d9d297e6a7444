// Stand-in for the markable buffered stream that the copied image-header code calls
// com.xiaomi.mipush.sdk.R$dimen (a pooled buffered input stream under a borrowed name). It
// buffers through java.io.BufferedInputStream; release hands nothing back, as it borrows no
// array from the pool.
package com.xiaomi.mipush.sdk;

import android.support.v4.app.Test;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class R$dimen extends BufferedInputStream {

    public R$dimen(InputStream in, Test arrayPool) {
        super(in, 64 * 1024);
    }

    public synchronized void release() {
        buf = new byte[0];
    }
}
