// Stand-in for the image loader's model loader (Glide's ModelLoader) under the second name the copied
// internals use, com.google.android.JsonStore: the same loader as com.google.android.h_2, whose two
// a(...) methods hand on to the check and the load-data build, so a factory can give either kind.
package com.google.android;

import android.xa;

import com.xiaomi.push.R$drawable;

public interface JsonStore extends h_2 {

    boolean handles(Object model);

    xa.a buildLoadData(Object model, int width, int height, R$drawable options);

    @Override
    default boolean a(Object model) {
        return handles(model);
    }

    @Override
    default xa.a a(Object model, int width, int height, R$drawable options) {
        return buildLoadData(model, width, height, options);
    }
}
