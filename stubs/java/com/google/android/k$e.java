// Stand-in for the image loader's factory-pool helper, called com.google.android.k$e by the copied
// internals: a(size, factory) makes a thread-safe pool that creates instances when it is empty.
package com.google.android;

import android.ag;

import com.huawei.android.hms.pps.R$dimen;
import com.taobao.agoo.SynchronizedFixedSizePool;

public final class k$e {

    private k$e() {
    }

    public static R$dimen a(int size, final ag.b factory) {
        final SynchronizedFixedSizePool pool = new SynchronizedFixedSizePool(size);
        return new R$dimen() {
            @Override
            public Object a() {
                Object instance = pool.a();
                return instance != null ? instance : factory.a();
            }

            @Override
            public boolean a(Object instance) {
                return pool.a(instance);
            }
        };
    }
}
