// Stand-in for the image loader's resource decoder interface, called com.google.android.e$b by the
// copied internals: a(source, options) says whether it can decode, a(source, w, h, options) decodes;
// T is the source type.
package com.google.android;

import com.xiaomi.push.R$drawable;

import java.io.IOException;

public interface e$b<T> {

    boolean a(T source, R$drawable options) throws IOException;

    Object a(T source, int width, int height, R$drawable options) throws IOException;
}
