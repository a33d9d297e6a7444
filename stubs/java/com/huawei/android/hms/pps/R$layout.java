// Stand-in for the image loader's model loader that the copied factory
// com.xiaomi.clientreport.DataFetcherHolder builds around its one fetcher, called
// com.huawei.android.hms.pps.R$layout: it handles every model and serves each with that fetcher,
// keyed by the model (com.google.android.R$layout, the object key).
package com.huawei.android.hms.pps;

import android.DataLoader;
import android.xa;

import com.google.android.JsonStore;
import com.xiaomi.push.R$drawable;

public class R$layout<Data> implements JsonStore {

    private final DataLoader.Fetcher fetcher;

    public R$layout(DataLoader.Fetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }

    @Override
    public xa.a buildLoadData(Object model, int width, int height, R$drawable options) {
        return new xa.a<>(new com.google.android.R$layout(model), fetcher);
    }
}
