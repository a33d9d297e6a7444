// Stand-in for the image loader's initializable-resource interface, called com.google.utils.x by
// the copied internals: a() prepares the resource before first use.
package com.google.utils;

public interface x {

    void a();
}
