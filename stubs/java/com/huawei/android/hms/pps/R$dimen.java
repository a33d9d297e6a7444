// Stand-in for the object-pool interface, called com.huawei.android.hms.pps.R$dimen by the copied
// internals: a() takes an instance (or null), a(instance) gives one back.
package com.huawei.android.hms.pps;

public interface R$dimen {

    Object a();

    boolean a(Object instance);

    default Object acquire() {
        return a();
    }

    default boolean release(Object instance) {
        return a(instance);
    }
}
