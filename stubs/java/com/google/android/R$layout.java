// Stand-in for the image loader's object key, called com.google.android.R$layout by the copied
// internals: a cache key made from any object's string form.
package com.google.android;

import com.tencent.connect.LocaleCodec$4;

import java.security.MessageDigest;

public final class R$layout implements LocaleCodec$4 {

    private final Object object;

    public R$layout(Object object) {
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.object = object;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(a));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof R$layout && object.equals(((R$layout) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
