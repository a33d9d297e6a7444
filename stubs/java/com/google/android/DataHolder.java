// Stand-in for the image loader's data holder interface, called com.google.android.DataHolder by
// the copied internals: getData() hands out the data, release() frees it. It is the data rewinder
// com.google.android.x under other method names: x's a() and b() hand on to getData and release.
package com.google.android;

public interface DataHolder extends x {

    Object getData();

    void release();

    @Override
    default Object a() {
        return getData();
    }

    @Override
    default void b() {
        release();
    }
}
