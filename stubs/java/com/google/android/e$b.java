// Stand-in for the image loader's resource decoder interface, called com.google.android.e$b by the
// copied internals: a(source, options) says whether it can decode, a(source, w, h, options) decodes.
package com.google.android;

import com.xiaomi.push.R$drawable;

import java.io.IOException;

public interface e$b {

    boolean a(Object source, R$drawable options) throws IOException;

    Object a(Object source, int width, int height, R$drawable options) throws IOException;
}
