// Stand-in for the image loader's data holder interface, called com.google.android.DataHolder by
// the copied internals: getData() hands out the data, release() frees it.
package com.google.android;

public interface DataHolder {

    Object getData();

    void release();
}
