// Stand-in for the image loader's resource decoder under the second name the copied internals use,
// com.google.android.ResourceDecoder: the same decoder as com.google.android.e$b, whose two a(...)
// methods hand on to the check and decode, so the loader's registry can use either kind.
package com.google.android;

import com.xiaomi.push.R$drawable;

import java.io.IOException;

public interface ResourceDecoder extends e$b {

    boolean handles(Object source, R$drawable options) throws IOException;

    com.google.gason.R$attr decode(Object source, int width, int height, R$drawable options) throws IOException;

    @Override
    default boolean a(Object source, R$drawable options) throws IOException {
        return handles(source, options);
    }

    @Override
    default Object a(Object source, int width, int height, R$drawable options) throws IOException {
        return decode(source, width, height, options);
    }
}
