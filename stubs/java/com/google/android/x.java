// Stand-in for the image loader's data rewinder interface, called com.google.android.x by the
// copied internals: a() rewinds and returns the data, b() cleans up.
package com.google.android;

public interface x {

    Object a() throws java.io.IOException;

    void b();
}
