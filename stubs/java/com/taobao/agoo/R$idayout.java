// Stand-in for Glide's SourceGenerator as the copied source-generator callback (com.taobao.accs.R$id)
// reads and writes it (com.taobao.agoo.R$idayout): the callback it reports to (delegate), the
// original key (statistic), the load it runs now (callback), its decode helper (service) and the
// data kept to be written to the cache (pendingItem).
package com.taobao.agoo;

import android.Dispatcher;
import android.Styles;

import com.taobao.accs.o;
import com.taobao.statistic.PairedCodec;

public class R$idayout {
    public final Dispatcher.Handler delegate;
    public final PairedCodec statistic;
    public final o service;
    public volatile Styles.Slot callback;
    public Object pendingItem;

    public R$idayout(Dispatcher.Handler delegate, PairedCodec statistic, o service) {
        this.delegate = delegate;
        this.statistic = statistic;
        this.service = service;
    }
}
