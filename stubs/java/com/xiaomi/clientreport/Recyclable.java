// Stand-in for the image loader's poolable key that the copied pool internals name
// com.xiaomi.clientreport.Recyclable: recycle() hands the key back to its pool, the same call as
// android.w9's a().
package com.xiaomi.clientreport;

import android.w9;

public interface Recyclable extends w9 {
    void recycle();

    @Override
    default void a() {
        recycle();
    }
}
