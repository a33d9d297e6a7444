// Stand-in for the image loader's utility class, called com.google.android.x$c by the copied
// internals; it hands on to Glide's Util.
package com.google.android;

import android.graphics.Bitmap;
import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class x$c {

    private x$c() {
    }

    public static <T> Queue<T> a(int size) {
        return Util.createQueue(size);
    }

    public static boolean a(int width, int height) {
        return Util.isValidDimensions(width, height);
    }

    public static <T> List<T> a(Collection<T> other) {
        return Util.getSnapshot(other);
    }

    public static int a(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
