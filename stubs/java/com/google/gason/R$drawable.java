// Stand-in for the image loader's byte-array model loader, called com.google.gason.R$drawable by
// the copied internals: it loads any byte[] model through the fetcher that converts the bytes.
package com.google.gason;

import android.la;
import android.xa;

import com.google.android.h_2;

public class R$drawable<Data> implements h_2 {

    private final la.b converter;

    public R$drawable(la.b converter) {
        this.converter = converter;
    }

    @Override
    public boolean a(Object model) {
        return true;
    }

    @Override
    public xa.a a(Object model, int width, int height, com.xiaomi.push.R$drawable options) {
        return new xa.a<Data>(new com.google.android.R$layout(model),
                new com.huawei.android.hms.agent.R$drawable((byte[]) model, converter));
    }
}
