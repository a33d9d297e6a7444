// Stand-in for the image loader's model loader that the copied loader factory builds as
// com.meizu.cloud.R$color around the URL-to-stream loader; it hands each model on to that loader.
package com.meizu.cloud;

import android.xa;

import com.google.android.h_2;
import com.xiaomi.push.R$drawable;

public class R$color<T> implements h_2 {

    private final h_2 urlLoader;

    public R$color(h_2 urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean a(Object model) {
        return urlLoader.a(model);
    }

    @Override
    public xa.a a(Object model, int width, int height, R$drawable options) {
        return urlLoader.a(model, width, height, options);
    }
}
