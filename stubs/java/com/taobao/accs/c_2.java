// Stand-in for the EXIF reader (the support library's ExifInterface) that the copied orientation
// parser (okio.Connection) calls com.taobao.accs.c_2: it reads the stream with the served
// androidx ExifInterface; b(tag) gives the tag's attribute (null when the image has none), f the
// byte order the attribute values are read in (the served reader hands them over already decoded).
package com.taobao.accs;

import android.q0;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class c_2 {
    public final ByteOrder f = ByteOrder.nativeOrder();

    private final ExifInterface exif;

    public c_2(InputStream in) {
        ExifInterface read;
        try {
            read = new ExifInterface(in);
        } catch (IOException e) {
            throw c_2.<RuntimeException>rethrow(e);
        }
        this.exif = read;
    }

    public q0.b b(String tag) {
        String value = exif.getAttribute(tag);
        return value == null ? null : new q0.b(value);
    }

    // Rethrows the reader's IOException unchanged, as the copied constructor did.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
