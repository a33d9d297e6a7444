// Stand-in for the lifecycle listener interface, called com.google.android.R by the copied
// internals: a() start, b() stop, d() destroy.
package com.google.android;

public interface R {

    void a();

    void b();

    void d();
}
