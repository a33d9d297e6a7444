// Stand-in for the image loader's model loader interface, called com.google.android.h_2 by the
// copied internals: a(model) says whether it handles the model, a(model, w, h, options) builds
// the load data.
package com.google.android;

import android.xa;

import com.xiaomi.push.R$drawable;

public interface h_2 {

    boolean a(Object model);

    xa.a a(Object model, int width, int height, R$drawable options);
}
